package sf.object;

import java.rmi.Remote;

/**
 * Remote view of a hexagon exported over RMI.
 */
public interface SF_HexagonInt extends Remote
{
}
