/*
 * Runs a bonus object whose displayed symbol follows a history list that is built up front, one
 * slot for each life-and-sleep cycle. Finalize turns the stored selection and notification tokens
 * into RoleOperation calls, lays bonus-symbol runs into blank slots at random and fills the
 * remaining slots. At run time, Update alternates between sleeping and awake. Each Regenerate
 * advances the history index. Select fires operations only while IsBonus accepts the current slot,
 * and it then writes the slot into the lock history. Finalize must run after the spans, sequence
 * settings, symbols and tokens are set, since it reads all of them.
 */
package sf.object;

import java.net.UnknownHostException;
import java.rmi.RemoteException;
import java.util.Vector;

import sf.data.SimulationScorer;
import sf.engine.SimulationEngine;
import sf.packet.StringVector;
import sf.team.RoleOperation;

public class SF_Bonus extends SF_Object implements SF_BonusInt
{
   private static final long     serialVersionUID        = 1L;

   /**
    * Number of cycles the bonus stays alive after each Regenerate before Reset is triggered.
    */
   protected int                 m_nLifeSpan;
   /**
    * Number of cycles it stays dead before UpdateSleep calls Regenerate.
    */
   protected int                 m_nSleepSpan;
   protected double                  m_dSpeed;
   /**
    * Symbols that form scored runs; a symbol listed here is the only kind IsBonus can accept.
    */
   protected StringVector        m_hBonusSymbols;
   /**
    * Pool of filler symbols that ConstructSymbols draws from for slots left blank by the
    * sequences.
    */
   protected StringVector        m_hSymbolSelection;
   /**
    * Parallel to the symbol history; a non-empty entry marks that slot as locked, which blocks
    * IsBonus for the following GetSequenceSize slots.
    */
   protected StringVector        m_hLockHistory;
   protected StringVector        m_hSymbolHistory;
   /**
    * Starts at -1 so the first Regenerate moves to slot 0.
    */
   protected int                 m_nHistoryIndex;
   protected int                 m_nSequenceSize;
   protected int                 m_nSequenceTotal;

   /**
    * Raw four-string tokens (ID, object ID, method, parameters) held until Finalize resolves them
    * into m_vSelections.
    */
   protected Vector<Vector<String>> m_vSelectionTokens;
   protected Vector<Vector<String>> m_vNotificationTokens;

   protected Vector<RoleOperation>  m_vSelections;
   protected Vector<RoleOperation>  m_vNotifications;

   public static String          _BONUS_INDICATOR        = "Bonus";

   public SF_Bonus( SimulationEngine hWorld ) throws RemoteException
   {
      super( hWorld );
   }

   protected void Init()
   {
      super.Init();
      m_hBonusSymbols         = new StringVector();
      m_hSymbolSelection      = new StringVector();
      m_hSymbolHistory        = new StringVector();
      m_hLockHistory          = new StringVector();

      m_dSpeed    = 0.0;
      m_nLifeSpan = 0;
      m_nSleepSpan = 0;
      m_nSequenceSize = 0;
      m_nHistoryIndex = -1;
      m_nSequenceTotal = 0;
      m_vSelectionTokens      = new Vector<Vector<String>>();
      m_vNotificationTokens   = new Vector<Vector<String>>();
      m_vSelections           = new Vector<RoleOperation>();
      m_vNotifications        = new Vector<RoleOperation>(); 
   }

   protected void ReInit()
   {
      super.ReInit();
   }

   public void Finalize() throws FinalizeException, RemoteException, UnknownHostException
   {
      // Example: 2 sequences of size 3 with a life span of 10 and a sleep span of 5 need a
      // duration of at least (6 + 2) * 15 = 120.
      if( GetWorld().GetDuration() < CalculateMinimumDuration() )
      {
         throw new FinalizeException( "Invalid Bonus settings" );
      }

      ConstructSelectionMethods();
      ConstructNotificationMethods();

      // The first print shows the vector created by Init, before ConstructSymbolHistory replaces
      // it.
      System.out.println( m_hSymbolHistory.toString() );
      ConstructSymbolHistory();
      System.out.println( m_hSymbolHistory.toString() );

      // The scorer is told the sequence count only after the history is built.
      GetWorld().GetScorer().UpdateBonusInterval( GetSequenceTotal() );

      GetWorld().GetLogger().AddEvent( "Bonus::Finalize - BonusSymbols    : " + m_hBonusSymbols.toString() );
      GetWorld().GetLogger().AddEvent( "Bonus::Finalize - SymbolSelection : " + m_hSymbolSelection.toString() );
      GetWorld().GetLogger().AddEvent( "Bonus::Finalize - SymbolHistory   : " + m_hSymbolHistory.toString() );
      GetWorld().GetLogger().AddEvent( "Bonus::Finalize - LockHistory     : " + m_hLockHistory.toString() );
      GetWorld().GetLogger().AddEvent( "Bonus::Finalize - SequenceTotal   : " + GetSequenceTotal() );
   }

   public void SetLifeSpan( int nValue )
   {
      m_nLifeSpan = nValue;
   }

   public int GetLifeSpan()
   {
      return m_nLifeSpan;
   }

   public void SetSleepSpan( int nValue )
   {
      m_nSleepSpan = nValue;
   }

   public int GetSleepSpan()
   {
      return m_nSleepSpan;
   }

   public void SetSpeed( double dValue )
   {
      m_dSpeed = dValue;
   }

   public double GetSpeed()
   {
      return m_dSpeed;
   }

   public void SetSequenceSize( int nValue )
   {
      m_nSequenceSize = nValue;
   }

   public int GetSequenceSize()
   {
      return m_nSequenceSize;
   }

   public void SetSequenceTotal( int nValue )
   {
      m_nSequenceTotal = nValue;
   }

   public int GetSequenceTotal()
   {
      return m_nSequenceTotal;
   }

   private void SetHistoryIndex( int nValue )
   {
      m_nHistoryIndex = nValue;
   }

   public int GetHistoryIndex()
   {
      return m_nHistoryIndex;
   }

   public String GetSymbol()
   {
      // Reads the slot at the current history index, so it requires at least one Regenerate first,
      // because the index starts at -1.
      return m_hSymbolHistory.elementAt( GetHistoryIndex() );
   }

   public void Synchronize() throws RemoteException
   {
      String strBase;
      // Sends the current history symbol as the object's state in the standard synchronization
      // text.
      strBase = super.Synchronize_GetStandardOutput( GetSymbol() );
      super.Synchronize(  strBase );
   }

   public int RemoteGetLifeSpan() throws RemoteException {return GetLifeSpan();}
   public int RemoteGetSleepSpan() throws RemoteException {return GetSleepSpan();}
   public double RemoteGetSpeed() throws RemoteException {return GetSpeed();}
   public int RemoteGetSequenceSize() throws RemoteException {return GetSequenceSize();}
   public int RemoteGetSequenceTotal() throws RemoteException {return GetSequenceTotal();}
   public int RemoteGetHistoryIndex() throws RemoteException {return GetHistoryIndex();}
   public String RemoteGetSymbol() throws RemoteException {return GetSymbol();}

   /**
    * This method indicates if the bonus is a valid Bonus. 
    */

   public boolean IsBonus()
   {
      // Example with sequence size 3 and history A,A,A: at index 2, the run ending there is 3 and
      // no lock lies in slots 0 to 2, so the method returns true. If it had been called at index
      // 1, that slot would be locked, and at index 2 the lock count would be 1, so the method
      // would return false.
      if( GetAlive() &&
          m_hBonusSymbols.contains( GetSymbol() ) )
      {
         // Equality means the current slot completes a full run of the symbol. The lock count must
         // reach the sequence size, so no slot of that run can have been locked earlier.
         if( GetSequenceSize() == SymbolHistorySize( GetHistoryIndex() ) &&
             GetSequenceSize() <= LockHistorySize( GetHistoryIndex() ) )
            return true;

         // If the Bonus was considered valid, and it wasn't, then
         // lock it out.
         InsertLock( GetSymbol(), GetHistoryIndex() );
      }
      return false;
   }

   /**
    * This method indicates if a designated sequence for insertion would be valid.
    */

   private boolean IsSequenceInsertionValid( String strSymbol, int nIndex )
   {
      int    nFutureSize  = 0;
      int    nLeftEqual   = 0;
      int    nRightEqual  = 0;

      // With a blank slot at nIndex, this counts the consecutive blank slots starting there,
      // because blanks are equal empty strings.
      nFutureSize = SymbolFutureSize( nIndex );
      // An index of -1 makes the backward count loop skip, so a start at slot 0 has no left
      // neighbour.
      nLeftEqual  = SymbolHistorySize( strSymbol, nIndex - 1 );
      nRightEqual = SymbolFutureSize( strSymbol, nIndex + GetSequenceSize() );

      // The location needs to be blank.
      if( m_hSymbolHistory.elementAt( nIndex ).length() > 0 )
         return false;

      // The number of future locations (including the current)
      // needs to exceed the sequence size.

      if( nFutureSize <= GetSequenceSize() )
         return false;

      // The same symbol may not directly precede or follow
      // the sequence.

      if( ( nLeftEqual + nRightEqual ) > 0 )
         return false;

      // Example with sequence size 3: a start at 4 needs blanks in slots 4 to 7, and the symbol
      // must not appear at slot 3 or at slot 7.
      return true;
   }

   /**
    * This is method indicates or inserting a symbol at a designated location would be valid.
    */

   private boolean IsSymbolInsertionValid( String strSymbol, int nIndex )
   {
      int    nHistorySize = 0;
      int    nFutureSize  = 0;
      int    nTotalSize   = 0;
      int    nRepeatCount = 0;

      // Non special symbols are always valid.

      if( !m_hBonusSymbols.contains( strSymbol ) )
         return true;

      // Counts the runs of the same symbol that already touch nIndex on either side; the new
      // symbol would join them into one run.
      nHistorySize = SymbolHistorySize( strSymbol, nIndex - 1 );
      nFutureSize  = SymbolFutureSize( strSymbol, nIndex + 1 );
      nTotalSize   = nHistorySize + nFutureSize + 1;
      nRepeatCount = GetSequenceSize();

      if( nHistorySize >= nRepeatCount )
         return false;

      if( nFutureSize >= nRepeatCount )
         return false;

      // Example with sequence size 3: one match on the left and none on the right gives a total of
      // 2, which is allowed. One match on each side gives 3, which is rejected. Filler runs
      // therefore always stay shorter than a placed sequence.
      if( nTotalSize >= nRepeatCount )
         return false;

      return true;
   }

   public void Update( double dTime ) throws RemoteException
   {
      if( !GetAlive() )
         UpdateSleep( dTime );
      else 
         UpdateAwake( dTime );
   }

   private void UpdateSleep( double dTime )
   {
      // This can be negative after a Reset that pushes the death cycle into the future, which
      // prolongs the sleep.
      int nDeadTime = GetWorld().getCycle() - GetLastDied();

      if( nDeadTime >= GetSleepSpan() )
         Regenerate();
   }

   private void UpdateAwake( double dTime ) throws RemoteException
   {
      // The orientation turns the fixed speed into a velocity, with sine for x and cosine for y,
      // before the base Update moves the object.
      double dTempX = GetSpeed() * FSin( m_nOrientation );
      double dTempY = GetSpeed() * FCos( m_nOrientation );

      SetVelocity( dTempX, dTempY );

      super.Update( dTime );

      // Once the life span has elapsed, reset the bonus.

      if( ( GetWorld().getCycle() - GetLastBorn() ) >= GetLifeSpan() )
         Reset();
   }

   public boolean Select( String strBonus ) throws RemoteException
   {
      // If the bonus is currently not valid, return.

      if( !IsBonus() )
         return false;

      // Find the selected method.

      for( RoleOperation hSelection : m_vSelections )
      {
         // Operation IDs are matched by the suffix ":" plus the requested bonus name; only the
         // first matching selection runs.
         if( hSelection.GetID().endsWith( ":" + strBonus ) )
         {
            // Perform the selected method.

            hSelection.Action();

            // Visually denote operation.

            SetSecondaryID( _BONUS_INDICATOR );

            // Lock the symbol.
            
            InsertLock( GetSymbol(), GetHistoryIndex() );

            // Execute the notification methods.

            for( RoleOperation hNotification : m_vNotifications )
            {
               // Only perform notification operations for the selected bonus.

               if( hNotification.GetID().endsWith( ":" + strBonus ) )
               {
                  GetWorld().addToLogger_Event( "Bonus_" + hNotification.GetID() );
                  hNotification.Action();
               }
            }
            return true;
         }
      }
      // No matching selection leaves the slot unlocked, so a later Select can still succeed.
      return false;
   }

   public void Regenerate()
   {
      try
      {
         // The steps run in order; any exception is printed, and the steps after it are skipped.
         ReInit();
         // Each life shows the next history slot, so the slot count from
         // CalculateMinimumSymbolCount bounds the number of regenerations.
         SetHistoryIndex( GetHistoryIndex() + 1 );
         SetSecondaryID( GetSymbol() );
         SetLastBorn( GetWorld().getCycle() );
         GetWorld().notifyBonusActive();
         GetWorld().broadcastCreation( this );
      }
      catch( Exception e )
      {
         e.printStackTrace();
         System.out.println( "SF_Bonus::Regenerate::" + e );
      }
   }

   public void Reset() throws RemoteException
   {
      int nLifeCycles   = 0;
      int nCurrentCycle = 0;
      int nCyclesLived  = 0;
      int nCyclesLost   = 0;
      boolean bAlive    = false;

      nCurrentCycle = GetWorld().getCycle();
      nLifeCycles = GetSleepSpan() + GetLifeSpan();
      nCyclesLived = nCurrentCycle - GetLastDied();
      // Cycles still owed to the current life-plus-sleep window.
      nCyclesLost = nLifeCycles - nCyclesLived;
      bAlive = GetAlive();
      SetAlive( false );

      // An early reset while alive keeps the regular schedule. Example with life 10 and sleep 5:
      // died at 0, born at 5, reset at 8. Then lived is 8 and lost is 7, so the last death becomes
      // 15, and UpdateSleep regenerates at 20, just as it would after a full life.
      if( nCyclesLived < nLifeCycles && bAlive )
         SetLastDied( nCurrentCycle + nCyclesLost );
      else
         SetLastDied( GetWorld().getCycle() );

      GetWorld().notifyBonusInActive();
      GetWorld().broadcastReset( this );
   }

   public void Damage() throws RemoteException
   {
      // If invincible, return.
      if( GetInvulnerable() )
         return;

      // Adjust the damage.

      SetDamage( GetDamage() + 1 );
      GetWorld().broadcastDamage( this );
      // Each hit adds one to the damage, so the health value is the number of hits the bonus
      // survives.
      if( GetDamage() >= GetHealth() )
      {
         Die();
      }
   }

   protected void Die() throws RemoteException
   {
      super.Die();
      // Recording the death cycle starts the sleep that UpdateSleep measures.
      SetLastDied( GetWorld().getCycle() );
      GetWorld().notifyBonusInActive();
   }

   /**
    * This method adds a selection OP to the Bonus. 
    */

   public void AddSelection( String strID, String strObjID, String strMethod, String strParameters )
   {
      Vector<String>  vToken = new Vector<String>();

      vToken.addElement( strID );
      vToken.addElement( strObjID );
      vToken.addElement( strMethod );
      vToken.addElement( strParameters );
      m_vSelectionTokens.add( vToken );
   }

   /**
    * This method adds a notification OP to the Bonus. 
    */

   public void AddNotification( String strID, String strObjID, String strMethod, String strParameters )
   {
      Vector<String>  vToken = new Vector<String>();

      vToken.addElement( strID );
      vToken.addElement( strObjID );
      vToken.addElement( strMethod );
      vToken.addElement( strParameters );
      m_vNotificationTokens.add( vToken );
   }
   /**
    * This method adds a symbol to the bonus symbol selection.
    */

   public void AddSymbol( String strSymbol )
   {
      // Duplicates are ignored, so each symbol has the same chance of being drawn in
      // ConstructSymbols.
      if( !m_hSymbolSelection.contains( strSymbol ) )
         m_hSymbolSelection.add( strSymbol );
   }

   /**
    * This method adds a symbol to the bonus symbols.
    */

   public void AddBonusSymbol( String strSymbol )
   {
      if( !m_hBonusSymbols.contains( strSymbol ) )
         m_hBonusSymbols.add( strSymbol );
   }

   /**
    * This method constructs the bonus OP's using the parse OP tokens present in 
    * the bonus.
    */

   private void ConstructSelectionMethods() throws RemoteException, UnknownHostException
   {
      Object      hObj        = null;   
      String      strID       = null;
      String      strObjID    = null;
      String      strMethod   = null;
      String      strParams   = null;
      SimulationEngine    hWorld      = GetWorld();
      SimulationScorer hScorer     = hWorld.GetScorer();

      for( Vector<String> vToken : m_vSelectionTokens )
      {
         // Tokens without exactly four strings are reported and skipped instead of stopping
         // Finalize.
         if( vToken.size() != 4 )
         {
            System.out.println( "SF_Bonus::ConstructSelectionMethods::Incorrect Token Count" );
         }
         else
         {
            strID      = vToken.elementAt( 0 );
            strObjID   = vToken.elementAt( 1 );
            strMethod  = vToken.elementAt( 2 );
            strParams  = vToken.elementAt( 3 );

            // Find the object by reference.

            if( hWorld.getRegistryName().equals( strObjID ) )
            {
               hObj = hWorld;
            }
            else if( hScorer.GetID().equals( strObjID ) )
               hObj = hScorer;
            else
               hObj = hWorld.GetObjectByID( strObjID );

            m_vSelections.addElement( new RoleOperation( strID, hObj, strMethod, strParams ) );
         }
      }
   }

   /**
    * This method constructs the bonus OP's using the parse OP tokens present in 
    * the bonus.
    */

   private void ConstructNotificationMethods() throws RemoteException, UnknownHostException
   {
      Object      hObj        = null;   
      String      strID       = null;
      String      strObjID    = null;
      String      strMethod   = null;
      String      strParams   = null;
      SimulationEngine    hWorld      = GetWorld();
      SimulationScorer hScorer     = hWorld.GetScorer();

      for( Vector<String> vToken : m_vNotificationTokens )
      {
         // Same four-string rule and target lookup as for selections.
         if( vToken.size() != 4 )
         {
            System.out.println( "SF_Bonus::ConstructNotificationMethods::Incorrect Token Count" );
         }
         else
         {
            strID      = vToken.elementAt( 0 );
            strObjID   = vToken.elementAt( 1 );
            strMethod  = vToken.elementAt( 2 );
            strParams  = vToken.elementAt( 3 );

            // Find the object by reference.

            if( hWorld.getRegistryName().equals( strObjID ) )
            {
               hObj = hWorld;
            }
            else if( hScorer.GetID().equals( strObjID ) )
               hObj = hScorer;
            else
               hObj = hWorld.GetObjectByID( strObjID );

            m_vNotifications.addElement( new RoleOperation( strID, hObj, strMethod, strParams ) );
         }
      }
   }

   private void ConstructSymbolHistory() throws RemoteException
   {
      int nSize = 0;

      nSize = CalculateMinimumSymbolCount();
      // The symbol history and the lock history get the same size, so a history index is always
      // also a lock index.
      m_hSymbolHistory  = new StringVector( nSize );
      m_hLockHistory    = new StringVector( nSize );

      // Sequences go in first so that the fillers placed later can be checked against them and
      // never extend a bonus run to full length.
      ConstructSequences();
      System.out.println( m_hSymbolHistory.toString() );
      ConstructSymbols();
      System.out.println( m_hSymbolHistory.toString() );
   }

   private void ConstructSequences()
   {
      String strSymbol     = null;
      int   nIndex        = 0;
      int   nBonusIndex   = 0;

      // After a restart, count is set to 0 and the loop then adds one for the sequence placed in
      // the same pass, so exactly GetSequenceTotal sequences end up in the rebuilt history.
      for( int count = 0; count < GetSequenceTotal(); count++ )
      {
         // Earlier starts can split the blank slots so that no sequence fits any more; then all
         // sequences are placed again.
         if( !HasSequenceRoom() )
         {
            m_hSymbolHistory = new StringVector( m_hSymbolHistory.size() );
            count = 0;
         }
         // Redraws both the start and the symbol until IsSequenceInsertionValid accepts them, which
         // the room check above makes sure of.
         do
         {
            // Example with size 20 and sequence size 3: the end buffer is 4, so the raw draw lies
            // between -4 and 16. Math.abs folds negative draws back, which leaves starts of about
            // 0 to 15 and keeps room for the run plus one trailing slot.
            nIndex = Math.abs( (int)( ( Math.random() * (m_hSymbolHistory.size() ) - CalculateEndBuffer() ) ) );
            nBonusIndex =  (int)( Math.random() * (m_hBonusSymbols.size() ) );
            strSymbol = m_hBonusSymbols.elementAt( nBonusIndex );
         }while( !IsSequenceInsertionValid( strSymbol, nIndex ) );

         InsertSequence( strSymbol, nIndex );
      }
   }

   private boolean HasSequenceRoom()
   {
      // Whether a start that ConstructSequences draws takes some bonus symbol.
      for( int nIndex = 0; nIndex < m_hSymbolHistory.size() - CalculateEndBuffer(); nIndex++ )
         for( int nBonusIndex = 0; nBonusIndex < m_hBonusSymbols.size(); nBonusIndex++ )
            if( IsSequenceInsertionValid( m_hBonusSymbols.elementAt( nBonusIndex ), nIndex ) )
               return true;
      return false;
   }

   private void ConstructSymbols()
   {
      String strSymbol        = null;
      String strTemp          = null;
      int   nSymbolIndex   = 0;

      for( int count = 0; count < m_hSymbolHistory.size(); count++ )
      {
         strTemp = m_hSymbolHistory.elementAt( count );
         // Only blank slots are filled; slots holding a sequence keep their symbol.
         if( strTemp.length() <= 0 )
         {
            do
            {
               // Draws are repeated until IsSymbolInsertionValid accepts one. Non-bonus fillers
               // always pass.
               nSymbolIndex = (int)( Math.random() * ( m_hSymbolSelection.size() ) );
               strSymbol = m_hSymbolSelection.elementAt( nSymbolIndex );
            }
            while( !IsSymbolInsertionValid( strSymbol, count ) );
            InsertSymbol( strSymbol, count );
         }
      }
   }

   private void InsertSymbol( String strSymbol, int nIndex )
   {
      m_hSymbolHistory.overwrite( nIndex, strSymbol );
   }

   private void InsertSequence( String strSymbol, int nIndex )
   {
      // Writes GetSequenceSize copies of the symbol starting at nIndex; IsSequenceInsertionValid
      // has already confirmed that these slots are blank.
      for( int count = 0; count < GetSequenceSize(); count++ )
         m_hSymbolHistory.overwrite( nIndex + count, strSymbol );
   }

   private void InsertLock( String strSymbol, int nIndex )
   {
      m_hLockHistory.overwrite( nIndex, strSymbol );
   }

   public int CalculateMinimumDuration()
   {
      int nSymbolLifeCycle    = 0;
      int nBonusSymbolCount   = 0;
      int nSpacerSymbolCount  = 0;

      nSymbolLifeCycle     = GetLifeSpan() + GetSleepSpan();
      nBonusSymbolCount    = GetSequenceTotal() * GetSequenceSize();
      nSpacerSymbolCount   = GetSequenceTotal();

      // Each sequence takes its own run of slots plus one separating slot, and each slot lasts one
      // life-plus-sleep cycle.
      return ( nBonusSymbolCount + nSpacerSymbolCount ) * nSymbolLifeCycle;
   }

   public int CalculateMinimumSymbolCount() throws RemoteException
   {
      // Example: a duration of 120 with a life span of 10 and a sleep span of 5 gives 120 / 15 + 1
      // = 9 slots.
      return GetWorld().GetDuration() / ( GetLifeSpan() + GetSleepSpan() ) + 1;
   }

   protected int SymbolHistorySize( int nIndex )
   {
      return SymbolHistorySize( m_hSymbolHistory.elementAt( nIndex ), nIndex );
   }

   protected int SymbolFutureSize( int nIndex )
   {
      return SymbolFutureSize( m_hSymbolHistory.elementAt( nIndex ), nIndex );
   }

   protected int LockHistorySize( int nIndex )
   {
      // Counts backward from nIndex, itself included, and stops at the first locked slot. The
      // result is the number of unlocked slots up to the nearest lock, or up to slot 0.
      int nReturn = 0;

      for( int count = nIndex; count >= 0; count-- )
      {
         if( m_hLockHistory.elementAt( count ).length() > 0 )
            break;
         nReturn++;
      }
      return nReturn;
   }

   protected int SymbolHistorySize( String strSymbol, int nIndex )
   {
      int nReturn = 0;

      // Counts consecutive matches ending at nIndex and stops at the first mismatch. A negative
      // index gives 0.
      for( int count = nIndex; count >= 0;  count-- )
      {
         if( strSymbol.equals( m_hSymbolHistory.elementAt( count ) ) )
            nReturn++;
         else
            break;
      }
      return nReturn;
   }

   protected int SymbolFutureSize( String strSymbol, int nIndex )
   {
      int nReturn = 0;

      // Counts consecutive matches starting at nIndex. An index at or past the end gives 0.
      for( int count = nIndex; count < m_hSymbolHistory.size(); count++ )
      {
         if( strSymbol.equals( m_hSymbolHistory.elementAt( count ) ) )
            nReturn++;
         else
            break;
      }
      return nReturn;
   }

   protected int CalculateEndBuffer()
   {
      // The latest allowed start leaves space for a full sequence plus one more slot at the end of
      // the history.
      return GetSequenceSize() + 1;
   }
};
