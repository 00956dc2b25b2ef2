/*
 * Caches operating-system flags in a lazily created singleton: Windows, Mac OS, Mac OS 9 and Mac
 * OS 10.6 or later. The constructor reads os.name and os.version once. getInstance is
 * synchronized, so concurrent first calls create only one instance.
 */
package cn.com.galvovex.utilities;

public class SystemUtil
{
    private static SystemUtil sys = null;
	private boolean isWin32;
	private boolean isMacOS;
	private boolean isMacOS9;
	private boolean isAboveMacOS10P6 = false;

	private SystemUtil() 
	{
		isWin32 = System.getProperty("os.name", "Window 2000").toLowerCase().startsWith("win") ;
	
		isMacOS9 = System.getProperty("os.name").startsWith("Mac") &&System.getProperty("os.version").startsWith("9");
		isMacOS = System.getProperty("os.name").startsWith("Mac");
		
		if( isMacOS )
		{
			String version = System.getProperty( "os.version" );
			// "10.6.8" splits into major 10 and minor 6, which sets the flag, and "11.2" sets it
			// too. "10.5" leaves it false. A non-numeric section prints the stack trace and leaves
			// it false.
			String[] sections = version.split("\\.");
			
			if( sections.length >=2 )
			{
				try
				{
					int major = Integer.parseInt( sections[0] );
					int mini = Integer.parseInt( sections[1] );
					if( major > 10 || ( major == 10 && mini >= 6 ) )
					{
						isAboveMacOS10P6 = true;
					}				
				}
				catch ( NumberFormatException e )
				{
					e.printStackTrace();
				}
			}
		
		}
	}
    public synchronized static SystemUtil getInstance() 
	{
		if (sys == null) {
			sys = new SystemUtil();
		}
		return sys;
    }
	
	public boolean isWindowSystem()
	{
		return this.isWin32;
	}

	public boolean isMacOS9()
	{
		return this.isMacOS9;
	}
	public boolean isMacOS()
	{
		return isMacOS;
	}
	public boolean isAboveMacOS10P6()
	{
		return this.isAboveMacOS10P6;
	}

}
