package sf.object;

import java.rmi.Remote;

/**
 * Remote view of the tapper exported over RMI.
 */
public interface SF_TapperInt extends Remote
{
}
