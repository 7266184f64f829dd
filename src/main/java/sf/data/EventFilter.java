package sf.data;

import java.util.StringTokenizer;
import java.util.Vector;

import sf.packet.StringVector;

import utilities.Log;

/**
 * Encapsulates the list of remote and log events, exclusion and inclusion filters, and filtered views of the same.
 */

public class EventFilter {
	
	private StringVector m_vRemoteEvents;
	private StringVector m_vRemoteFilters;
	private StringVector m_vLogEvents;
	private StringVector m_vLogFilters;
	private boolean m_bInvertRemote;
	private boolean m_bInvertLog;
	
	public EventFilter() {
		Init();
	}
	
	private void Init() {

		m_vRemoteEvents = new StringVector();
		m_vRemoteFilters = new StringVector();
		
		m_vLogEvents = new StringVector();
		m_vLogFilters = new StringVector();
		
		m_bInvertRemote = false;	//By default, both filters are ONLY exclusive.
		m_bInvertLog = false;
		
	}
	
	public String GetType() {
		
		return getClass().getName();
	}
	
	public void AddEvent(String strMsg) {
		
		Log.info("AddEvent: " + strMsg);

		// XOR with the inversion flag. When not inverted, only events that match no filter are
		// kept. When inverted, only matching events are kept. For example, with matched=true and
		// inverted=false, !true ^ false is false, so the event is dropped.
		if (!IsRemoteEventFiltered(strMsg) ^ IsRemoteInverted()) {
			m_vRemoteEvents.add(strMsg);
		}
		
		if (!IsLogEventFiltered(strMsg) ^ IsLogInverted()) {
			m_vLogEvents.add(strMsg);
		}
		
	}
	
	/**
	 * Convenience method for batches of events
	 * @param vMessages - the list of event messages to filter
	 */
	
	public void AddEvent(Vector<String> vMessages) {
		
		for (String str : vMessages) {
			AddEvent(str);
		}
		
	}
	
	public void AddRemoteEventFilter(String strFilter){
	    // Duplicate filters are ignored, so a single remove() takes a filter out completely.
	    if (!m_vRemoteFilters.contains(strFilter)) {
		m_vRemoteFilters.add(strFilter);
	    }
	}
	public void AddLogEventFilter(String strFilter){
	    if (!m_vLogFilters.contains(strFilter)) {
		m_vLogFilters.add(strFilter);
		}
	}
	public void RemoveRemoteEventFilter(String strFilter) {
		m_vRemoteFilters.remove(strFilter);
	}
	
	public void RemoveLogEventFilter(String strFilter) {
		m_vLogFilters.remove(strFilter);
	}
	
	public StringVector GetRemoteEvents(){
		return new StringVector(m_vRemoteEvents);
	}
	
	public StringVector GetLogEvents(){
		return new StringVector(m_vLogEvents);
	}
	
	/**
	 * Clears only the collected events. Filters and inversion flags are kept.
	 */
	public void RefreshEventLists() {
		
		m_vRemoteEvents.removeAllElements();
		m_vLogEvents.removeAllElements();
		
	}
	
	public void SetRemoteInverted(boolean bValue) { m_bInvertRemote = bValue; }
	public void SetLogInverted(boolean bValue) { m_bInvertLog = bValue; }

	public boolean IsRemoteInverted(){ return m_bInvertRemote; }
	public boolean IsLogInverted() { return m_bInvertLog; }
	/**
	 * Evaluates whether an event message will be filtered, given the current remote filters
	 * @param strMsg - the message to be evaluated
	 * @return true if all tokens of at least one filter are found in the message, false otherwise
	 */
	public boolean IsRemoteEventFiltered(String strMsg) { return IsFiltered(strMsg, m_vRemoteFilters); }
	
	/**
	 * Evaluates whether an event message will be filtered, given the current log filters
	 * @param strMsg - the message to be evaluated
	 * @return true if all tokens of at least one filter are found in the message, false otherwise
	 */
	public boolean IsLogEventFiltered(String strMsg) { return IsFiltered(strMsg, m_vLogFilters); }
	
	/**
	 * A filter matches when every one of its tokens appears among the message tokens. Each message
	 * token can satisfy only one filter token, so a filter token that repeats needs as many copies
	 * in the message. With no filters the result is false. A filter that yields no tokens matches
	 * every message, because 0 == 0.
	 */
	private boolean IsFiltered(String strMsg, StringVector filter) {
		
		Vector<String> vMsg = null;
		Vector<String> vFilter = null;
		String strFilter = null;
		int nMatchCount = 0;
		int nIndex = 0;

		for (int count = 0; count < filter.size(); ++count) {
		    
			nMatchCount = 0;
			strFilter = (String)filter.elementAt(count);
			// The message is tokenized again for each filter because matched tokens are removed
			// from vMsg.
			vMsg = TokenizeEventString(strMsg);
			vFilter = TokenizeFilterString(strFilter);
			
			for (int count1 = 0; count1 < vFilter.size(); ++count1) {
				nIndex = vMsg.indexOf(vFilter.elementAt(count1));
				if (nIndex < 0) break;
				vMsg.removeElementAt(nIndex);
				++nMatchCount;
			}
			
			if (nMatchCount == vFilter.size()) {

				return true;

			}
		}
		
		return false;
		
	}
	
	/**
	 * A filter has the form "A:B&C" and yields [A, B, C]. Text after a second ':' is ignored.
	 * Without a ':' part only [A] is returned. An empty string yields an empty list.
	 */
	protected Vector<String> TokenizeFilterString(String strFilter) {

		Vector<String> vReturn = new Vector<String>();
		StringTokenizer hTokens = new StringTokenizer(strFilter, ":");

		try {

			vReturn.addElement(hTokens.nextToken());
			StringTokenizer hSubTokens = new StringTokenizer(hTokens.nextToken(), "&");
			
			while (hSubTokens.hasMoreTokens()) {
				vReturn.addElement(hSubTokens.nextToken());
			}
			
			return vReturn;
			
		} catch(Exception e) {
			
			System.out.println("EventFilter::TokenizeFilterString::" + e);
			e.printStackTrace();
			
		}
		
		return vReturn;
		
	}
	
	/**
	 * An event has the form "A:x[1]:y[2]" and yields [A, x, 1, y, 2]. A segment without '[' or ']'
	 * throws inside the loop, and the tokens gathered up to that point are returned.
	 */
	protected Vector<String> TokenizeEventString(String strMsg) {

		Vector<String> vReturn = new Vector<String>();
		
		String strToken = null;
		
		int nIDstart = 0;
		int nIDend = 0;
		int nTYPEstart = 0;
		int nTYPEend = 0;
		
		StringTokenizer hTokens = new StringTokenizer(strMsg, ":");
		// Number of segments after the first. For an empty message this is -1, and the first
		// nextToken() throws.
		int nLimit = hTokens.countTokens() - 1;

		try {

			vReturn.addElement(hTokens.nextToken());
			
			for (int count = 0; count < nLimit; ++count) {
				
				strToken = hTokens.nextToken();
				nTYPEstart = strToken.indexOf('[') + 1;
				nTYPEend = strToken.indexOf(']');
				nIDend = strToken.indexOf('[');
				
				vReturn.addElement(strToken.substring(0, nIDend));
				vReturn.addElement(strToken.substring(nTYPEstart, nTYPEend));
				
			}
			
			return vReturn;
			
		} catch(Exception e) {
			
			System.out.println("EventFilter::TokenizeEventString::" + e);
			e.printStackTrace();
			
		}
		
		return vReturn;
		
	}
}
