/*
 * Calls refresh on the ShowActiveConditionFrame for every item event, without checking the state
 * change, so a deselect and a select each cause a refresh.
 */
package ccm.gui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.rmi.RemoteException;

import utilities.GUIExceptionHandler;

class ListSFECFrame_jComb_SFEID_ItemListener
    implements ItemListener {
  ShowActiveConditionFrame adaptee;

  ListSFECFrame_jComb_SFEID_ItemListener(ShowActiveConditionFrame adaptee) {
    this.adaptee = adaptee;
  }

  @Override
  public void itemStateChanged(ItemEvent e) {
    try {
      adaptee.refresh();
    } catch (RemoteException e1) {        GUIExceptionHandler.handleRemoteExceptionCCM(this, e1);
}
  }
}
