/*
 * Pairs a role name with its handler and collects the operation strings entered for that role in a
 * StringVector.
 */
package pvm;

import sf.handler.RoleHandlerInt;
import sf.packet.StringVector;

/** 
 * RoleObj class.
**/
public class RoleObj {
	String roleName;
	RoleHandlerInt hRoleHandler;
	StringVector roleInput;
	
	public RoleObj(String rolename,RoleHandlerInt hrolehandler){
		roleName=rolename;
		hRoleHandler=hrolehandler;
		roleInput=new StringVector();
	}
	/**
	 * Leaves all three fields null, so setRoleObjParams must be called before adding or clearing
	 * input, or those calls throw NullPointerException.
	 */
	public RoleObj(){
		roleName=null;
		hRoleHandler=null;
		roleInput=null;
	}
	
	/**
	 * Starts a fresh input list, discarding any operations already collected.
	 */
	public void setRoleObjParams(String rolename,RoleHandlerInt hrolehandler){
		roleName=rolename;
		hRoleHandler=hrolehandler;
		roleInput=new StringVector();
	}
	
	public String getRoleName(){
		return roleName;
	}
	public RoleHandlerInt getRoleHandler(){
		return hRoleHandler;
	}
	/**
	 * Returns the field itself, so changes the caller makes show up in this object.
	 */
	public StringVector getRoleInputList(){
		return roleInput;
	}
	
	public void addRoleOpInput(String roleOp){
		roleInput.add(roleOp);
	}
	
	public void resetRoleInputList(){
		roleInput.removeAllElements();
	}
}
