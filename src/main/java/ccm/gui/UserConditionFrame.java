/*
 * Lets an operator put a hand-picked team of users into one active condition of an active
 * experiment, loaded through the central control module interface. jbInit builds a fixed-layout
 * window and then fills the experiment combo. The combo listeners chain from there: choosing an
 * experiment reloads its conditions, and choosing a condition reloads the candidate users and the
 * required team size. The users and members vectors back the left and right lists, and select and
 * unselect move one entry between them by the list's selected index. OK runs AssignTestUser, which
 * writes agent and member player slots under one team instance id and closes the frame only if the
 * member count matched.
 */
package ccm.gui;

import ccm.CentralControlModuleInterface;
import ccm.ConditionInterface;
import ccm.ExperimentInterface;
import ccm.User;
import ccm.UserInterface;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.net.MalformedURLException;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;
import java.sql.SQLException;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;

public class UserConditionFrame
    extends JFrame {
	private static final long serialVersionUID = 1L;
	/**
	 * Remote module used for every lookup and write; it is set in the constructor before jbInit,
	 * which already calls through it.
	 */
	CentralControlModuleInterface ccmInterface;
    /**
     * Candidate users shown in jL_Users; select indexes into it with that list's selected row
     * number, so its order must match the list data.
     */
    Vector<UserInterface> users = new Vector<UserInterface>(1);
    /**
     * Users chosen for the team, shown in jL_Team and kept ordered by id through
     * insertUserSortedById; AssignTestUser pairs them by position with the subject player slots.
     */
    Vector<UserInterface> members = new Vector<UserInterface>(1);

    /**
     * Builds and shows the window at once; a remote or SQL failure while loading the experiment
     * ids escapes from here.
     */
    public UserConditionFrame(CentralControlModuleInterface ccmint) throws RemoteException,
            SQLException {
        ccmInterface = ccmint;
        jbInit();
    }

    /**
     * Closes the frame only when AssignTestUser reports success; on a wrong member count or a
     * thrown exception the frame stays open with its selections intact.
     */
    void jB_OK_actionPerformed(ActionEvent e) throws RemoteException, SQLException,
            MalformedURLException, NotBoundException {
        if (AssignTestUser()) {
            dispose();
        }
    }

    void jB_Cancel_actionPerformed(ActionEvent e) {
        dispose();
    }

    void jB_Select_actionPerformed(ActionEvent e) throws RemoteException {
        select();
    }

    void jB_UnSelect_actionPerformed(ActionEvent e) throws RemoteException {
        unselect();
    }

    private void initUsers() {
        users.clear();
    }

    private void initMembers() {
        members.clear();
    }

    private void setMemberList() throws RemoteException {
        jL_Team.setListData(User.getArrayofIDs(members));
    }

    private void setUserList() throws RemoteException {
        jL_Users.setListData(User.getArrayofIDs(users));
    }

    /**
     * Adding the first item to an empty JComboBox selects it and fires the item listener, so this
     * call also ends up loading conditions and users; setSelectedIndex(0) then keeps the first
     * entry selected.
     */
    private void setSFEComb() throws RemoteException, SQLException {
        jComb_SFE.removeAllItems();

        Vector<String> experimentIds = new Vector<String>();

        experimentIds = ccmInterface.getActiveExperimentIds();

        for (String experiment_id : experimentIds) {
            jComb_SFE.addItem(new String(experiment_id));
        }
        if (!experimentIds.isEmpty()) {
            jComb_SFE.setSelectedIndex(0);
        }
    }

    /**
     * removeAllItems fires item events while the box is emptied, and the -1 check returns early
     * when no experiment is chosen, as during setSFEComb's own removeAllItems.
     */
    public void setSFECComb() throws RemoteException, SQLException {
        jComb_SFEC.removeAllItems();

        if (jComb_SFE.getSelectedIndex() == -1) {
            return;
        }
        String experimentId = (String) jComb_SFE.getSelectedItem();
        ExperimentInterface experiment = ccmInterface.getActiveExperiment(experimentId);

        Vector<String> strActiveConditions = experiment.getAllActiveConditionIds();
        for (String strCondition : strActiveConditions) {
            jComb_SFEC.addItem(new String(strCondition));
        }
        if (!strActiveConditions.isEmpty()) {
            jComb_SFEC.setSelectedIndex(0);
        }
    }

    /**
     * Candidates are all non-agent users minus those already test users of the condition,
     * preassigned to the experiment, or assigned as experiment users there. members is cleared, so
     * a team picked for the previous condition is dropped. Both combos need a selection, or
     * nothing changes.
     */
    public void setTestUserList() throws RemoteException, SQLException {
        if (jComb_SFE.getSelectedIndex() == -1) {
            return;
        }
        if (jComb_SFEC.getSelectedIndex() == -1) {
            return;
        }

        String experimentId = jComb_SFE.getSelectedItem().toString();
        String conditionId = jComb_SFEC.getSelectedItem().toString();

        initUsers();
        initMembers();

        Vector<UserInterface> TestUsers = new Vector<UserInterface>(1);
        Vector<UserInterface> AssignedUsers = new Vector<UserInterface>(1);
        Vector<UserInterface> PreAssignedUsers = new Vector<UserInterface>(1);

        users = ccmInterface.dbUsers_getAllNonAgentUsers();

        //get the users already assigned as test users to this condition
        TestUsers = ccmInterface.dbSFECTeam_getUserId_getAssignedTestUsers(experimentId, conditionId);

        PreAssignedUsers = ccmInterface.dbPreassignmentAndUsers_getPreassignedUsers(experimentId);

        AssignedUsers = ccmInterface.dbSFECTeam_getUserIds_AssignedExperimentUser(experimentId,
            conditionId);

        // Matched by id: from RemoteCCM the users are remote stubs, which equals only the same object.
        Vector<String> excluded = User.getArrayofIDs(TestUsers);
        excluded.addAll(User.getArrayofIDs(PreAssignedUsers));
        excluded.addAll(User.getArrayofIDs(AssignedUsers));
        // Walks backwards so removeElementAt does not shift entries not yet visited; with users a,
        // b, c and b excluded, i=2 keeps c, i=1 removes b, i=0 keeps a.
        for (int i = users.size() - 1; i >= 0; i--)
            if (excluded.contains(users.elementAt(i).getId())) users.removeElementAt(i);

        setUserList();

        setMemberList();
        // Preselects the first candidate so the ">" button works without an extra click.
        if (!users.isEmpty()) {
            jL_Users.setSelectedIndex(0);
        }
    }

    /**
     * Returns 0 when either combo has no selection, so the label then shows 0; otherwise it asks
     * the condition for its non-agent team size.
     */
    private int getTeamSize() throws RemoteException, SQLException,
            MalformedURLException, NotBoundException {
        if (jComb_SFE.getSelectedIndex() == -1) {
            return 0;
        }
        if (jComb_SFEC.getSelectedIndex() == -1) {
            return 0;
        }

        String experimentId = jComb_SFE.getSelectedItem().toString();
        String conditionId = jComb_SFEC.getSelectedItem().toString();

        ExperimentInterface experiment = ccmInterface.getActiveExperiment(experimentId);
        ConditionInterface condition = experiment.getActiveCondition(conditionId);

        return condition.db_getNonAgentTeamSize();
    }

    public void setTeamSize() throws RemoteException, SQLException, MalformedURLException,
            NotBoundException {
        jL_MemberNum.setText(new Integer(getTeamSize()).toString());
    }

    //it only serves the compare of user.id
    private void insertUserSortedById(UserInterface userInsert, Vector<UserInterface> users) throws RemoteException {

        // The parameter users hides the field of the same name; callers pass either vector. A user
        // whose id compares greater than every existing id is appended at the end.
        int i = 0;
		for (UserInterface user : users) {
            // Inserts before the first element whose id compares greater, which keeps an already
            // sorted vector sorted; ids u1, u3 plus u2 give u1, u2, u3. The return right after add
            // leaves the for-each loop before its iterator sees the changed vector.
            if (userInsert.getId().compareTo(user.getId()) < 0) {
                users.add(i, userInsert);
                return;
            }
            i++;
        }
        users.add(userInsert);
    }

    /**
     * Moves the selected candidate into members at its id position, then redraws both lists; with
     * no row selected only the redraw happens.
     */
    private void select() throws RemoteException {
        int i = jL_Users.getSelectedIndex();
        UserInterface selecteduser;
        if (i > -1) {
            selecteduser = users.elementAt(i);
            users.removeElementAt(i);
            insertUserSortedById(selecteduser, members);
        }
        setUserList();
        setMemberList();
    }

    /**
     * Moves the selected team member back into the candidates in id order, then redraws both
     * lists.
     */
    private void unselect() throws RemoteException {
        int i = jL_Team.getSelectedIndex();
        UserInterface unselecteduser;
        if (i > -1) {
            unselecteduser = members.elementAt(i);
            members.removeElementAt(i);
            insertUserSortedById(unselecteduser, users);
        }
        setUserList();
        setMemberList();
    }

    /**
     * Returns true when nothing is selected, so OK then just closes the frame.
     */
    private boolean AssignTestUser() throws RemoteException, SQLException,
            MalformedURLException, NotBoundException {
        if (jComb_SFE.getSelectedIndex() == -1) {
            return true;
        }
        if (jComb_SFEC.getSelectedIndex() == -1) {
            return true;
        }

        String experimentId = jComb_SFE.getSelectedItem().toString();
        String conditionId = jComb_SFEC.getSelectedItem().toString();

        ExperimentInterface experiment = ccmInterface.getActiveExperiment(experimentId);
        ConditionInterface condition = experiment.getActiveCondition(conditionId);

        int APa_SIZE;
        int APs_SIZE;

        int teamSize = condition.db_getTeamSize();
        int abstractPlayerAgentSize = condition.db_getAbstractPlayerAgentList().size();
        // Required number of human members is the condition's team size less its agent slots; a
        // team size of 4 with 1 agent slot needs exactly 3 members.
        int size = teamSize - abstractPlayerAgentSize;

        if (size == members.size()) {

            // One team instance id shared by every insert below, so the agent rows and member rows
            // form a single team.
            int sfecins = condition.dbSFECTeam_getMinInstanceId_NextAssignedTestTeamID();

            Vector<String> APa = condition.db_getAbstractPlayerAgentList();
            Vector<String> APs = condition.db_getAbstractPlayerSubjectList();
			// agents is matched to APa by index: agent i fills player slot APa[i], and its account
			// is created before that slot is written.
			Vector<String> agents = condition.createAgentNameList(APa,sfecins);
            APa_SIZE = APa.size();
            APs_SIZE = APs.size();

            String agent;
            String user;
            String AP;

            int i; // for AP

            for (i = 0; i < APa_SIZE; i++) {
                agent = agents.elementAt(i).toString();
                AP = APa.elementAt(i).toString();
                ccmInterface.createAgentAccount(agent);
                ccmInterface.dbSFECTeam_INSERT_assignPlayer(experimentId, conditionId, sfecins, AP, agent);
            }
            // Members fill subject slots in their current order, which insertUserSortedById keeps
            // sorted by id, so the member with the lowest id takes APs[0].
            for (i = 0; i < APs_SIZE; i++) {
                user = members.elementAt(i).getId();
                AP = APs.elementAt(i);
                ccmInterface.dbSFECTeam_INSERT_assignPlayer(experimentId, conditionId, sfecins, AP, user);
            }
            return true;
        } else {
            // After the dialog, returning false keeps the frame and its chosen members open for
            // correction.
            JOptionPane.showMessageDialog(null, "You need to select exactly " + size + " user" +
                                          (size == 1 ? "" : "s") + " for this team.",
                                          "Wrong number of users",
                                          JOptionPane.ERROR_MESSAGE);
            return false;
        }
    }

    /**
     * These components are created by field initializers, which run before the constructor body
     * calls jbInit to place them.
     */
    JList jL_Users = new JList();
    JList jL_Team = new JList();
    JLabel jLabel1 = new JLabel();
    JLabel jLabel2 = new JLabel();
    JLabel jLabel3 = new JLabel();
    JLabel jLabel4 = new JLabel();
    JLabel jLabel5 = new JLabel();
    JLabel jLabel6 = new JLabel();
    JLabel jLabel7 = new JLabel();
    JLabel jL_MemberNum = new JLabel();
    JButton jB_OK = new JButton();
    JButton jB_Cancel = new JButton();
    JButton jB_Select = new JButton();
    JButton jB_UnSelect = new JButton();
    JComboBox jComb_SFEC = new JComboBox();
    JComboBox jComb_SFE = new JComboBox();
    JScrollPane jScrollPane1 = new JScrollPane();
    JScrollPane jScrollPane2 = new JScrollPane();

    /**
     * Positions every component with absolute bounds and wires all listeners before the last step,
     * setSFEComb, so the first load of experiments already runs the combo chain.
     */
    private void jbInit() throws RemoteException, SQLException {
        jLabel1.setBounds(new Rectangle(68, 76, 84, 20));
        jLabel1.setText("Experiment");
        jLabel1.setFont(new Font("SansSerif", Font.BOLD, 13));
        jLabel2.setBounds(new Rectangle(37, 128, 141, 17));
        jLabel2.setText("Experiment Condition");
        jLabel2.setFont(new Font("Dialog", Font.BOLD, 13));
        jLabel7.setText("Users");
        jLabel7.setFont(new Font("Dialog", Font.BOLD, 13));
        jLabel7.setBounds(new Rectangle(65, 169, 42, 17));
        jLabel6.setBounds(new Rectangle(37, 25, 289, 23));
        jLabel6.setText("Put Test User into Experiment Condition");
        jLabel6.setForeground(Color.red);
        jLabel6.setFont(new Font("Dialog", Font.BOLD, 15));
        jB_Cancel.setText("Cancel");
        jB_Cancel.setFont(new Font("Dialog", Font.BOLD, 13));
        jB_Cancel.addActionListener(new UserConditionFrame_jB_Cancel_actionAdapter(this));
        jB_Cancel.setBounds(new Rectangle(240, 343, 79, 27));
        jB_OK.setBounds(new Rectangle(63, 345, 79, 27));
        jB_OK.addActionListener(new UserConditionFrame_jB_OK_actionAdapter(this));
        jB_OK.setText("OK");
        jB_OK.setFont(new Font("Dialog", Font.BOLD, 13));
        jComb_SFEC.addItemListener(new UserConditionFrame_jComb_SFEC_ItemListener(this));
        jComb_SFEC.setBounds(new Rectangle(195, 126, 117, 24));
        jComb_SFEC.setBackground(SystemColor.info);
        // With a null layout, each component's setBounds alone fixes where it sits.
        this.getContentPane().setLayout(null);
        // Emptied before its listener is attached below, so this clear triggers no load.
        jComb_SFE.removeAllItems();
        jComb_SFE.setBackground(SystemColor.info);
        jComb_SFE.setBounds(new Rectangle(195, 76, 117, 24));
        jComb_SFE.addItemListener(new UserConditionFrame_jComb_SFE_ItemListener(this));
        jL_Team.setBackground(SystemColor.info);
        jLabel4.setBounds(new Rectangle(228, 168, 103, 17));
        jLabel4.setFont(new Font("Dialog", Font.BOLD, 13));
        jLabel4.setText("Team Members");
        jScrollPane1.setBounds(new Rectangle(216, 205, 121, 84));
        jScrollPane2.setBounds(new Rectangle(38, 205, 115, 86));
        jL_Users.setBackground(SystemColor.info);
        jB_Select.setFont(new Font("Dialog", Font.BOLD, 13));
        jB_Select.setForeground(Color.red);
        jB_Select.setText(">");
        jB_Select.setBounds(new Rectangle(162, 216, 43, 27));
        jB_Select.addActionListener(new UserConditionFrame_jB_Select_actionAdapter(this));
        jB_UnSelect.setBounds(new Rectangle(162, 252, 43, 27));
        jB_UnSelect.addActionListener(new UserConditionFrame_jB_UnSelect_actionAdapter(this));
        jB_UnSelect.setText("<");
        jB_UnSelect.setFont(new Font("Dialog", Font.BOLD, 13));
        jB_UnSelect.setForeground(Color.blue);
        jLabel3.setFont(new Font("Dialog", Font.BOLD, 13));
        jLabel3.setForeground(Color.blue);
        jLabel3.setText("Require");
        jLabel3.setBounds(new Rectangle(71, 306, 58, 17));
        jL_MemberNum.setFont(new Font("Dialog", Font.BOLD, 13));
        jL_MemberNum.setForeground(Color.red);
        jL_MemberNum.setText("0");
        jL_MemberNum.setBounds(new Rectangle(136, 306, 24, 17));
        jLabel5.setBounds(new Rectangle(173, 307, 154, 17));
        jLabel5.setText("member(s) to fill a team");
        jLabel5.setForeground(Color.blue);
        jLabel5.setFont(new Font("Dialog", Font.BOLD, 13));
        this.setTitle("Set up Test User");
        this.getContentPane().add(jLabel6, null);
        this.getContentPane().add(jLabel1, null);
        this.getContentPane().add(jComb_SFE, null);
        this.getContentPane().add(jLabel2, null);
        this.getContentPane().add(jComb_SFEC, null);
        this.getContentPane().add(jB_Cancel, null);
        this.getContentPane().add(jB_OK, null);
        this.getContentPane().add(jB_Select, null);
        this.getContentPane().add(jScrollPane2, null);
        this.getContentPane().add(jScrollPane1, null);
        this.getContentPane().add(jB_UnSelect, null);
        this.getContentPane().add(jLabel7, null);
        this.getContentPane().add(jLabel4, null);
        this.getContentPane().add(jLabel5, null);
        this.getContentPane().add(jLabel3, null);
        this.getContentPane().add(jL_MemberNum, null);
        jScrollPane1.getViewport().add(jL_Team, null);
        jScrollPane2.getViewport().add(jL_Users, null);
        this.setSize(new Dimension(390, 415));
        // Clamps the frame size to the screen and centers it; on a 1920x1080 screen the 390x415
        // frame lands at (765, 332), the half pixel dropped by integer division.
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension frameSize = this.getSize();
        if (frameSize.height > screenSize.height) {
            frameSize.height = screenSize.height;
        }
        if (frameSize.width > screenSize.width) {
            frameSize.width = screenSize.width;
        }
        this.setLocation((screenSize.width - frameSize.width) / 2,
                         (screenSize.height - frameSize.height) / 2);
        this.setVisible(true);
        this.setResizable(false);
        this.setSFEComb();
    }
}
