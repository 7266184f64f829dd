package sf.object;

import java.rmi.Remote;

/**
 * Remote view of a fortress; the exported object is looked up through RoleHandlerInt.
 */
public interface SF_FortressInt extends Remote
{
}
