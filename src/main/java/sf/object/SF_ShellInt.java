package sf.object;

import java.rmi.Remote;

/**
 * Remote view of a shell exported over RMI.
 */
public interface SF_ShellInt extends Remote
{
}
