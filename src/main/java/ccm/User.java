package ccm;

import java.nio.charset.StandardCharsets;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.sql.Date;
import java.sql.SQLException;
import java.util.Base64;
import java.util.Vector;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

import utilities.GUIExceptionHandler;
import utilities.SQLQueries;

public class User extends UnicastRemoteObject implements UserInterface{

	private static final long serialVersionUID = 1L;
	private String id;
	private String ipAddress;
	private Boolean userReady = false;
	private String abstractPlayer = "";
	private String abstractAgent = "";
	
	private RoleOpDevObjInterface roleOpDevObject = null;
	
	public User(String id, String ipAddress) throws RemoteException {
		setId(id);
		setIpAddress(ipAddress);
	}
	
	public User(String id) throws RemoteException {
		setId(id);
	}
	
	public boolean equals(Object obj) {
		if (obj instanceof UserInterface) {
			try{
				return getId().equals(((UserInterface)obj).getId());
			} catch (RemoteException re) {
				GUIExceptionHandler.handleRemoteExceptionCCM(this, re);
				return false;
			}
		}
		else {
			return false;
		}
	}
	
	public static Vector<String> getArrayofIDs(Vector<UserInterface> Users) throws RemoteException{
		Vector<String> userIDs = new Vector<String>();
		for (UserInterface user : Users){
			userIDs.add(user.getId());
		}
		return userIDs;
	}
	
	public String toString() {
		return  "User: id: " + id + " ipAddress: " + ipAddress + " userReady:" + userReady;
	}
	
	/**
	 * @return the abstractAgent
	 */
	public String getAbstractAgent() {
		return abstractAgent;
	}

	/**
	 * @return the abstractPlayer
	 */
	public String getAbstractPlayer() {
		return abstractPlayer;
	}

	/**
	 * @return the userReady
	 */
	public Boolean getUserReady() {
		return userReady;
	}


	/**
	 * @return the ipAddress
	 */
	public String getIpAddress() {
		return ipAddress;
	}

	/**
	 * @return the id
	 */
	public String getId() {
		return id;
	}

	/**
	 * @return the roleOpDevObject
	 */
	public RoleOpDevObjInterface getRoleOpDevObject() {
		return roleOpDevObject;
	}

	/**
	 * @param roleColor the abstractAgent to set
	 */
	public void setAbstractAgent(String roleColor) {
		this.abstractAgent = roleColor;
	}

	/**
	 * @param abstractPlayer the abstractPlayer to set
	 */
	public void setAbstractPlayer(String abstractPlayer) {
		this.abstractPlayer = abstractPlayer;

	}
	
	/**
	 * @param userReady the userReady to set
	 */
	public void setUserReady(Boolean userReady) {
		this.userReady = userReady;
	}
	
	/**
	 * @param ipAddress the ipAddress to set
	 */
	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}

	/**
	 * @param id the id to set
	 */
	public void setId(String id) {
		this.id = id;
	}

	/**
	 * @param roleOpDevObject the roleOpDevObject to set
	 */
	public void setRoleOpDevObject(RoleOpDevObjInterface roleOpDevObject) {
		this.roleOpDevObject = roleOpDevObject;
	}

	/** Escapes single quotes so a value can be placed inside a SQL string literal. */
	private static String quote(String value) {
		return value == null ? null : value.replace("'", "''");
	}

	/** Hashes a password as Users.Passwd holds it: the salt and the salted PBKDF2 hash, in Base64,
	 * joined by ':'. The salt is the one in stored, or a new one when stored is null.
	 */
	static String hashPassword(String passwd, String stored) {
		String saltText;
		if (stored == null) {
			byte[] salt = new byte[12];
			new SecureRandom().nextBytes(salt);
			saltText = Base64.getEncoder().encodeToString(salt);
		} else
			saltText = stored.substring(0, stored.indexOf(':'));
		try {
			byte[] hash = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(
				new PBEKeySpec(passwd.toCharArray(), saltText.getBytes(StandardCharsets.UTF_8), 65536, 256)).getEncoded();
			return saltText + ":" + Base64.getEncoder().encodeToString(hash);
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException(e);
		}
	}

	/**check if the password matches the one that is saved in database for this user.
	 * @param passwd
	 * @throws RemoteException
	 * @throws SQLException 
	 */
	
	public boolean isCorrectPassword(String passwd) throws RemoteException, SQLException {
		String stored = getPasswd();
		// An unknown user (no row) or one who signed up without a password (NULL) matches none.
		return stored != null && stored.indexOf(':') > 0
			&& MessageDigest.isEqual(stored.getBytes(), hashPassword(passwd, stored).getBytes());
	}
	
	/**Change the password in database.
	 * @param newPassWord
	 * @throws RemoteException
	 * @throws SQLException
	 */
	public void changepasswd(String newPassWord) throws RemoteException, SQLException{
		String sql = "update Users " +
		"set    " +
		"Passwd  = '" + quote(hashPassword(newPassWord, null)) + "' " +
		"where  User_ID = '" + quote(this.id) + "' ";
		SQLQueries.sqlSetQuery(sql);
	}
	
	/**Returns the password hash stored in the database for this user.
	 * @throws RemoteException
	 * @throws SQLException
	 */
	public String getPasswd() throws RemoteException, SQLException{
		String sql = "SELECT Passwd from Users " +
			"where (User_ID = '" + quote(id) +"')"; 
		return SQLQueries.sqlGetString(sql);
	}
	
	public String getGender() throws RemoteException, SQLException{
		String sql = "SELECT Gender from Users " +
			"where (User_ID = '" + quote(id) +"')"; 
		return SQLQueries.sqlGetString(sql);
	}
	
	public String getFisrtName() throws RemoteException, SQLException{
		String sql = "SELECT FistName from Users " +
			"where (User_ID = '" + quote(id) +"')"; 
		return SQLQueries.sqlGetString(sql);
	}
	
	public String getLastName() throws RemoteException, SQLException{
		String sql = "SELECT LastName from Users " +
			"where (User_ID = '" + quote(id) +"')"; 
		return SQLQueries.sqlGetString(sql);
	}
	
	public String getAgent() throws RemoteException, SQLException{
		String sql = "SELECT Agent from Users " +
			"where (User_ID = '" + quote(id) +"')"; 
		return SQLQueries.sqlGetString(sql);
	}
	
	public String getPermission() throws RemoteException, SQLException{
		String sql = "SELECT Permission from Users " +
			"where (User_ID = '" + quote(id) +"')"; 
		return SQLQueries.sqlGetString(sql);
	}
	
	public String getEthnicity() throws RemoteException, SQLException{
		String sql = "SELECT Ethnicity from Users " +
			"where (User_ID = '" + quote(id) +"')"; 
		return SQLQueries.sqlGetString(sql);
	}
	
	public String getSSN() throws RemoteException, SQLException{
		String sql = "SELECT SSN from Users " +
			"where (User_ID = '" + quote(id) +"')"; 
		return SQLQueries.sqlGetString(sql);
	}
	
	public Date getBirthday() throws RemoteException, SQLException{
		String sql = "SELECT Birthday from Users " +
			"where (User_ID = '" + quote(id) +"')"; 
		return SQLQueries.sqlGetDate(sql);
	}

}
