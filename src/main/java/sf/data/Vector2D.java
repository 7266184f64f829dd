/*
 * A mutable two-dimensional double vector. The setters and Normalize change it in place, while
 * every other operation returns a new Vector2D; static overloads take both operands explicitly.
 */
package sf.data;

import java.io.Serializable;

public class Vector2D implements Serializable
{
	private static final long serialVersionUID = 1L;
	
	protected double m_dX;
	protected double m_dY;

	public Vector2D()
	{	m_dX = 0; m_dY = 0;	}
	
	public Vector2D(double X, double Y)
	{	m_dX = X; m_dY = Y;	}
	
	public void SetVector(double X, double Y)
	{	m_dX = X; m_dY = Y;	}
	
	public void X( double newX )
	{	m_dX = newX;	}
	
	public void Y( double newY )
	{	m_dY = newY;	}
	
	public double X()
	{	return m_dX;	}
	
	public double Y()
	{	return m_dY;	}

	public void Normalize()
	{
		// A zero vector has norm 0, so each component becomes 0/0, which is NaN.
		double dNorm = Norm();
		m_dX /= dNorm;
		m_dY /= dNorm;
	}

	public Vector2D Normal()
	{
		double dNorm = Norm();
		
		double dX = X()/dNorm;
		double dY = Y()/dNorm;
		
		return new Vector2D(dX,dY);
	}
	
	public double Norm()
	{
		// For (3, 4) this gives sqrt(9 + 16) = 5.
		double dInner = Math.pow(X(), 2) + Math.pow(Y(), 2);	//X^2 + Y^2
		
		return Math.sqrt(dInner);
		
	}
	
	public Vector2D ScalarProduct(double dScalar)
	{
		double dX = X() * dScalar;
		double dY = Y() * dScalar;
		
		return new Vector2D(dX, dY);	
	}
	
	public double DotProduct(Vector2D hVector)
	{
		return X()*hVector.X() + Y()*hVector.Y();
	}
	
	public Vector2D Projection(Vector2D hVector)
	{
		double dTemp = 0;		
		// Projects hVector onto this vector; for this = (2, 0) and hVector = (3, 4), the factor is
		// 6 / 4 = 1.5, giving (3, 0).
		dTemp = DotProduct(hVector) / DotProduct(this);	 //this is B
				
		return( ScalarProduct( dTemp) );
	}
	
	public static Vector2D parseVector(Vector2D hSource, Vector2D hTarget)
	{
		// Gives target minus source; from (1, 1) to (4, 5) this is (3, 4).
		double dX = hTarget.X() - hSource.X();
		double dY = hTarget.Y() - hSource.Y();
		
		return new Vector2D(dX, dY);
	}
	
	public static Vector2D ScalarProduct(Vector2D hVector, double dScalar)
	{
		double dX = hVector.X() * dScalar;
		double dY = hVector.Y() * dScalar;
		
		return new Vector2D(dX, dY);	
	}
	
	public static double DotProduct(Vector2D hVectorA, Vector2D hVectorB)
	{
		return hVectorA.X()*hVectorB.X() + hVectorA.Y()*hVectorB.Y();
	}
	
	public static Vector2D Projection(Vector2D hVectorA, Vector2D hVectorB)
	{
		double dTemp = 0;
		
		// Projects A onto B; for A = (3, 4) and B = (2, 0) this also yields (3, 0).
		dTemp = DotProduct(hVectorA, hVectorB) / DotProduct(hVectorB, hVectorB);  //this is B
		
		return( ScalarProduct(hVectorB, dTemp ) );
	}
}
