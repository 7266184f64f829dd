/*
 * Holds a group id and a player count starting at zero; the count can be set, raised by one, or
 * lowered by any amount without bounds checks.
 */
package ccm.gui;


class Countgroup {
    int groupid,numplayer;
    public Countgroup(int gid){
    	 groupid = gid;
    	 numplayer = 0;
    }
    public int getgroupid(){
    	return groupid;
    }
    public void setnumplayer (int num){
    	this.numplayer = num;
    }
    public int getnumplayer(){
    	return this.numplayer;
    }
    public void inc(){
    	this.numplayer++;
    }
    public void minus(int num){
    	this.numplayer -= num;
    }
    

}
