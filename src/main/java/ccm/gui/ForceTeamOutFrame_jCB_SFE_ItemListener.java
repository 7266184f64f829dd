/*
 * Calls setConditionComb on the ForceTeamOutFrame for every item event, without checking the state
 * change, so a deselect and a select each cause one call.
 */
package ccm.gui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.rmi.RemoteException;

import utilities.GUIExceptionHandler;

class ForceTeamOutFrame_jCB_SFE_ItemListener implements ItemListener {
  ForceTeamOutFrame adaptee;

  ForceTeamOutFrame_jCB_SFE_ItemListener(ForceTeamOutFrame adaptee) {
    this.adaptee = adaptee;
  }

  @Override
  public void itemStateChanged(ItemEvent e) {
    try {
      adaptee.setConditionComb();
    } catch (RemoteException e1) {            GUIExceptionHandler.handleRemoteExceptionCCM(this, e1);
}
  }
}
