/*
 * An RMI-exported team belonging to one instance, holding the users who have joined it. Its
 * registry name "<experiment>.<condition>.<instance>.T" is built by walking from the instance to
 * its condition and then to its experiment. join records a user and loads that user's abstract
 * player from the SFECTeam table. haveAllUsersJoined compares the member count with the
 * condition's team size, and haveAllUsersQuit reports an empty team.
 */
package ccm;

import java.net.MalformedURLException;
import java.net.UnknownHostException;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.sql.SQLException;
import java.util.Vector;

import remoteregistry.RemoteRMIRegistry;

import utilities.SQLQueries;

public class Team extends UnicastRemoteObject implements TeamInterface
{
	private static final long serialVersionUID = 1L;
	
	
	private final InstanceInterface instance;
	
	
	/**
	 * Holds each user at most once, because join removes a user before adding it.
	 */
	private final Vector<UserInterface> users;


    /**
     * Each getter walks one step up the chain instance → condition → experiment → CCM, with one
     * remote call per step.
     */
    public CentralControlModuleInterface getCCM() throws RemoteException 
    {
        return this.getExperiment().getCCM();
    }

    public ExperimentInterface getExperiment() throws RemoteException 
    {
        return this.getCondition().getExperiment();
    }

    public ConditionInterface getCondition() throws RemoteException 
    {
        return this.getInstance().getCondition();
    }
    
    public InstanceInterface getInstance() 
    {
        return this.instance;
    }
    
    public String getExperimentId() throws RemoteException 
    {
        return this.getExperiment().getId();
    }
    
    public String getConditionId() throws RemoteException 
    {
        return this.getCondition().getId();
    }
    
    public int getInstanceId() throws RemoteException 
    {
        return this.instance.getInstanceId();
    }
    
    
    
	/**
	 * Binds the team in the RMI registry during construction, so it is reachable as soon as it
	 * exists.
	 */
	public Team(InstanceInterface instance) throws RemoteException, SQLException, MalformedURLException,     NotBoundException, UnknownHostException {
		super();

		this.instance = instance;
		this.users = new Vector<UserInterface>(1);

		RemoteRMIRegistry.rebind(this);
	}

	public static String getRegistryName(String experimentId, String conditionId, int instanceId)
	{
		// For example, experiment "E1", condition "C2" and instance 3 give "E1.C2.3.T".
		return(experimentId+"."+conditionId+"."+instanceId+".T");
	}

	@Override
	public String getRegistryName() throws RemoteException {
		return(getRegistryName(getExperimentId(), getConditionId(), getInstanceId()));	
	}

	@Override
	public synchronized void join(UserInterface user) throws RemoteException, SQLException
	{
		this.users.remove(user);
		this.users.add(user);
		assignAbstractPlayer(user);
	}
	
	public synchronized void quit(UserInterface user) 
	{
		this.users.remove(user);
	}
	

	@Override
	public boolean haveAllUsersJoined() throws RemoteException, SQLException {
		// Uses exact equality with the condition's team size, so the check reads the database on
		// every call.
		if(this.users.size() == this.getCondition().db_getTeamSize())
			return(true);
		return(false);
	}

	@Override
	public boolean haveAllUsersQuit() {
		return this.users.isEmpty();
	}
	
	@Override
	public boolean belongs(UserInterface userThatMayBelong){
		return this.users.contains(userThatMayBelong);
		
	}

	@Override
	public void unbind() throws RemoteException, MalformedURLException, NotBoundException, UnknownHostException
	{
		RemoteRMIRegistry.unbind(this);
	}

	
	/**
	 * Instance id is concatenated into the query, while experiment id, condition id and user id
	 * fill the ? placeholders in that order. The result is pushed to the user through
	 * setAbstractPlayer.
	 */
	@Override
	public void assignAbstractPlayer(UserInterface user) throws SQLException, RemoteException
	{
	    String query = "" + 
		 "SELECT AbstractPlayer " + 
		"FROM   SFECTeam       " + 
		"WHERE (SFE_ID      = ?) " + 
		"AND   (SFEC_ID     = ?) " + 
		"AND   (SFECIns_ID  =  " + this.getInstanceId() + " ) " + 
		"AND   (User_ID     = ?) " 
		;
	    
            String result=SQLQueries.sqlGetString(query, this.getExperimentId(), this.getConditionId(), user.getId());
			user.setAbstractPlayer(result);
	}
}
