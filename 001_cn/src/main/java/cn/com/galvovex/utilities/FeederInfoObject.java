/*
 * Holds the paper profiles, the input trays with their loaded media and the tray priority order
 * read from an INI file, and answers which tray's media fits a requested paper size. Tray IDs are
 * indexes into a fixed table of twelve tray names, where 0 is the automatic choice. The
 * constructor only sets the names and empty state; loadSavedInstance builds the profile list, the
 * tray array and the priority slots, so it must run before the lookups.
 * GetMediaAttrFromHighestPriority walks the priority slots through GetMediaAttrForAutoTray and
 * GetMediaAttrByInputTray, then falls back to the first slot.
 */
package cn.com.galvovex.utilities;

import java.util.Iterator;
import java.util.LinkedList;

public class FeederInfoObject {
	/**
	 * Sizes the validity, name and priority arrays; tray IDs run from 0 to 11.
	 */
	public static final int c_nMaxTrayNum = 12;
	private int nValidInputTrayNum = 0;
	private LinkedList listPaperProfile;
	/**
	 * Set to true per tray ID by loadSavedInstance; the lookups in this class do not read it.
	 */
	private boolean []isTrayValid = new boolean[c_nMaxTrayNum];
	private TrayAttrObject[] TrayAttrObj;
	private String []TrayStr;
	/**
	 * Slot n holds the tray ID with priority n+1, or -1 if no tray claimed that priority.
	 */
	private int []m_nTrayPriority;

	public FeederInfoObject() {

		for (int j = 0; j < c_nMaxTrayNum; j++)
		{
			isTrayValid[j] = false; 
		}

		TrayStr = new String[c_nMaxTrayNum];
		// IDs 8 to 11 get an empty name, so their INI section names and priority keys are the
		// empty string.
		for (int i = 0; i < c_nMaxTrayNum; i++)
		{
			isTrayValid[i] = false; 
			switch(i)
			{
				case 0:
					TrayStr[i] = "Auto";
					break;
				case 1:
					TrayStr[i] = "Bypass";
					break;
				case 2:
					TrayStr[i] = "Tray1";
					break;
				case 3:
					TrayStr[i] = "Tray2";
					break;
				case 4:
					TrayStr[i] = "Tray3";
					break;
				case 5:
					TrayStr[i] = "LCT";
					break;
				case 6:
					TrayStr[i] = "Tray5";
					break;
				case 7:
					TrayStr[i] = "Tray6";
					break;
				default:
					TrayStr[i] = "";
					break;
			}
		}

		m_nTrayPriority = new int[c_nMaxTrayNum];

		for (int k = 0; k < c_nMaxTrayNum; k++)
		{
			m_nTrayPriority[k] = -1;
		}

	}
    public void loadSavedInstance(INIFileAccessor iniFile) {

		// for save override profile 
		String strSection;
		int nProfileID;
		int nPaperSizeID;
		int nPaperHeight;
		int nPaperWidth;
		String strName;
		int nPaperType;
		boolean isPaperColored;
		int nPaperWeight;
		boolean isPaperPunched;


		// At most 60 profiles are read, from sections PaperProfile0, PaperProfile1 and so on; a
		// missing or zero count leaves an empty list.
		int nProfileNumber = Integer.parseInt(iniFile.get("PaperProfile","Numbers","0"));
		
		if (nProfileNumber > 60)
		{
			nProfileNumber = 60;
		}
		listPaperProfile = new LinkedList();
		
		for (int i=0;i<nProfileNumber;i++)
		{
			strSection = "PaperProfile";
			strSection = new StringBuffer(strSection).append(String.valueOf(i)).toString();

			nProfileID = Integer.parseInt(iniFile.get(strSection,"ID","0"));
						
			nPaperSizeID = Integer.parseInt(iniFile.get(strSection,"PaperSize","0"));
			nPaperHeight = Integer.parseInt(iniFile.get(strSection,"PaperHeight","0"));
			nPaperWidth = Integer.parseInt(iniFile.get(strSection,"PaperWidth","0"));

			strName = iniFile.get(strSection,"Name","");
			nPaperType = Integer.parseInt(iniFile.get(strSection,"PaperType","0"));
			isPaperColored = (Integer.parseInt(iniFile.get(strSection,"PaperColor","0")) == 1);
			isPaperPunched = (Integer.parseInt(iniFile.get(strSection,"PaperPunched","0")) == 1);
			nPaperWeight = Integer.parseInt(iniFile.get(strSection,"PaperWeight","0"));
						
			// Get the overriden profile instance
			PaperProfileObject objPaperProfile = new PaperProfileObject(nProfileID, strName, nPaperSizeID, 
												nPaperWeight, nPaperType, isPaperColored, isPaperPunched, 
												nPaperWidth, nPaperHeight);
			listPaperProfile.add(objPaperProfile);
		}
		nValidInputTrayNum = Integer.parseInt(iniFile.get("TrayNumber","Numbers","0"));
		// TrayMedia
		TrayAttrObj = new TrayAttrObject[nValidInputTrayNum];
		int InputTrayCount = 0;
		// Starts at 1 because ID 0 is the automatic choice and has no media section.
		for (int j = 1; j < c_nMaxTrayNum; j++)
		{
			strSection = TrayStr[j];
			String strPaperSize = iniFile.get(strSection,"PaperSize","");			
			if (!strPaperSize.equals("") && InputTrayCount < nValidInputTrayNum )
			{
				isTrayValid[j] = true; 
				
				// Paper size
				int nPaperSize = Integer.parseInt(strPaperSize);
				
				// width and height 
				nPaperWidth = Integer.parseInt(iniFile.get(strSection,"PaperWidth","0"));
				nPaperHeight = Integer.parseInt(iniFile.get(strSection,"PaperHeight","0"));

				// Paper type 
				nPaperType = Integer.parseInt(iniFile.get(strSection,"PaperType","0"));
				
				// Paper color
				boolean isPapercolor = (Integer.parseInt(iniFile.get(strSection,"PaperColor","0")) == 1);
				
				// Paper punched
				isPaperPunched = (Integer.parseInt(iniFile.get(strSection,"PaperPunched","0")) == 1);
				
				// Paper weight
				nPaperWeight = Integer.parseInt(iniFile.get(strSection,"PaperWeight","0"));
				
				// Paper profile ID
				int nPaperProfileID = Integer.parseInt(iniFile.get(strSection,"ID","-1"));
				
				MediaAttrObject objMediaAttr = new MediaAttrObject(nPaperSize, 
																	nPaperWeight, 
																	nPaperType, 
																	isPapercolor, 
																	isPaperPunched, 
																	nPaperWidth, nPaperHeight);
				
				
				TrayAttrObj[InputTrayCount] = new TrayAttrObject(j, nPaperProfileID, objMediaAttr);

				InputTrayCount++;	
			}		
		}
		// Priorities are cleared again so that loading twice does not keep slots from the previous
		// file.
		for (int k = 0; k < c_nMaxTrayNum; k++)
		{
			m_nTrayPriority[k] = -1;
		}
		// Tray priority
		InputTrayCount = 0;
		strSection = "TrayPriority";
		for (int k = 1; k < c_nMaxTrayNum; k++)
		{
			String strPriority = iniFile.get(strSection,TrayStr[k],"");
			if (!strPriority.equals("") && InputTrayCount < nValidInputTrayNum )
			{
				int nPriority = Integer.parseInt(strPriority);
				
				// Only values from 1 to the tray count are taken. For example, Tray1=2 under
				// TrayPriority puts tray ID 2 into slot 1; a later tray with the same priority
				// overwrites that slot.
				if ( nPriority>0 && nPriority<=nValidInputTrayNum )
				{
					m_nTrayPriority[nPriority-1] = k;
					InputTrayCount++;
				}
			}		
		}
	}
	/**
	 * Returns the media loaded for a tray ID, or null for ID 0, a negative ID or a tray that was
	 * not loaded.
	 */
	public MediaAttrObject GetMediaAttrByInputTray(int nInputTrayID)
	{
		MediaAttrObject objMediaAttr = null;
		for (int i=0; i<nValidInputTrayNum; i++)
		{
			if (TrayAttrObj[i] != null && TrayAttrObj[i].getTrayID() == nInputTrayID)
        	{        		
        		objMediaAttr = TrayAttrObj[i].getMediaAttr();
        		break;
        	}
		}
		
		return objMediaAttr;
	}
	/**
	 * Looks through the trays in priority order and returns the first one whose media size
	 * matches, or null if none matches.
	 */
	public MediaAttrObject GetMediaAttrForAutoTray(int nPaperSize, float nPaperWidth, float nPaperHeight)
	{

		int nInputTrayID;
		MediaAttrObject objMediaAttr = null;

		// these size IDs are all matched as custom size (37)
		if (nPaperSize == 37 ||
			nPaperSize == 38 ||
			nPaperSize == 39 ||
			nPaperSize == 43 ||
			nPaperSize == 44)
		{
			// Size IDs 37, 38, 39, 43 and 44 are folded into 37 before comparing, so a tray
			// matches them only if it reports 37.
			nPaperSize = 37;
		}
		
		MediaAttrObject objMediaAttrInTray;
		for (int i=0;i<nValidInputTrayNum;i++)
		{
			// An empty slot holds -1, which no tray has, so that slot is skipped.
			nInputTrayID = m_nTrayPriority[i];
			objMediaAttrInTray = GetMediaAttrByInputTray(nInputTrayID);

			if (objMediaAttrInTray != null && nPaperSize == objMediaAttrInTray.getMediaSizeID())
			{
				// for Custom media size, width and height also must be as same as input value.
				if (nPaperSize == 37)
				{
					// for the check, we allow an error below 1.0
					if (Math.abs(objMediaAttrInTray.getMediaWidth() - nPaperWidth) < 1.0f &&
					    Math.abs(objMediaAttrInTray.getMediaHeight() - nPaperHeight) < 1.0f)
					{
						objMediaAttr = objMediaAttrInTray;
						break;
					}
				}
				else
				{
					objMediaAttr = objMediaAttrInTray;
					break;
				}
			}
		}

		return objMediaAttr;
	}
    public MediaAttrObject GetMediaAttrFromHighestPriority(int nPaperSize, float nPaperWidth, float nPaperHeight)
	{
		MediaAttrObject objMediaAttr = null;

		objMediaAttr = GetMediaAttrForAutoTray(nPaperSize, nPaperWidth, nPaperHeight);

		if (objMediaAttr != null)
		{
			return objMediaAttr;
		}

		// fall back to the tray with the highest priority
		MediaAttrObject objMediaAttrInTray = GetMediaAttrByInputTray(m_nTrayPriority[0]);
		return objMediaAttrInTray;
	}
    /**
     * Null until loadSavedInstance has run.
     */
    public LinkedList GetListPaperProfile()
    {
        return listPaperProfile;
    }

    /**
     * Returns the first profile with the given ID, or null if none has it.
     */
    public PaperProfileObject GetPaperProfileByPaperProfileID(int paperProfileID)
    {
        Iterator iter = listPaperProfile.iterator();
        PaperProfileObject paperProfileObj;
        while(iter.hasNext())
        {
            paperProfileObj = (PaperProfileObject) iter.next();
            if (paperProfileObj.getProfileID()==paperProfileID )
            {                
                return paperProfileObj;
            }
        }
        
        return null;
    }

	public int getValidInputTrayNumber()
	{
		return nValidInputTrayNum;
	}

	public boolean isInputTrayValid(int nInputTrayID)
	{
		boolean bValid = false;
		
		// ID 0, the automatic choice, is valid even before anything is loaded.
		if (nInputTrayID == 0)
		{
			bValid = true;
		}
		else if (TrayAttrObj != null)
		{
			for (int i=0; i<nValidInputTrayNum; i++)
			{
				if (TrayAttrObj[i] != null && TrayAttrObj[i].getTrayID() == nInputTrayID)
				{
					bValid = true;
					break;
				}
			}
		}

		return bValid;
	}

}
