package ccm.gui;

/**
 * Holds one user id with its random draw and group number. Both ints stay 0 until set.
 */
class RAplayer {

  String UserID;  //User id for the player
  int random;     //random number for the player
  int group;  //experiment specific group number
  
  //constructor
  public RAplayer(String userid) {
    UserID = userid;
  }

  //set the random number for the player
  public void setrandom(int rand) {
    random = rand;
  }

  //get the random number for the player
  public int getrandom() {
    return random;
  }

  //set the group number
  public void setgroup(int grp){
    group=grp;
  }

  //get the group number
  public int getgroup(){
    return group;
  }

  //get the user id
  public String getUserID() {
    return UserID;
  }


}
