/*
 * Checked exception that carries only a message; the bonus setup step throws it when the world's
 * duration is too short for the configured settings.
 */
package sf.object;

public class FinalizeException extends Exception
{
   //
   //--- SVUID -------------------------------------------------------------------------------------
   //
   private static final long serialVersionUID = 1L;

   //
   //--- Construction ------------------------------------------------------------------------------
   //
   public FinalizeException( String strMessage )
   {
      super( strMessage );
   }

};
