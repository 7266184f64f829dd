package sf.object;

import java.rmi.Remote;

/**
 * Remote view of a missile exported over RMI.
 */
public interface SF_MissileInt extends Remote
{
}
