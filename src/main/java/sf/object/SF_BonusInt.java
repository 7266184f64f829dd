package sf.object;

import java.rmi.Remote;

/**
 * Remote view of a bonus object; the exported object is looked up through RoleHandlerInt.
 */
public interface SF_BonusInt extends Remote
{
}
