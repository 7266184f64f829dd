package ccm.gui;

import java.util.Vector;

/**
 * Team slot keyed by SFE, SFEC and instance number. size stays 0 until setTeamSize, so an empty
 * team counts as assigned before then.
 */
class RAteam {
  String SFE;                  //The SFE for the Teams
  String SFEC;                 //The SFEC for the Teams
  int SFECIns;                //The SFEC instance number for the teams
  int size;                   //The size for the teams
  int random;                 //The random number for the team
  Vector <String> members = new Vector<String>(1);   //The team members

  //Constructor
  public RAteam(String sfe, String sfec, int sfecins) {
    SFE = sfe;
    SFEC = sfec;
    SFECIns = sfecins;
  }

  //Function to set the teamsize
  public void setTeamSize(int s) {
    size = s;
  }

  //Function to set the random number
  public void setrandom(int rand) {
    random = rand;
  }

  //function to add a team member to the team
  public void addmember(String member) {
    // Insertion order is kept and duplicates are not rejected, so one id added twice fills two
    // slots.
    members.add(new String(member));
  }

  //function to get a team member
  public String getmember(int i) {
    return (members.elementAt(i));
  }

  //get the sfe for the team
  public String getSFE() {
    return SFE;
  }

  //get the sfec for the team
  public String getSFEC() {
    return SFEC;
  }

  //get the random number for the team
  public int getrandom() {
    return random;
  }

  //get the size for the team
  public int getTeamSize() {
    return size;
  }

  //get the team number for the team
  public int getTeamNum() {
    return SFECIns;
  }

  //check if the team is assigned (number of members equals the teamsize)
  public boolean assigned() {
    // Equality only, so a team with more members than size reports false.
    if (members.size() == size) {
      return true;
    } else {
      return false;
    }
  }

}
