package melderia.apps.tools.config;

/**
 * The configuration of one product, as read by ReleaseConfig from the release file.
 */
public class ProductConfig
{
	private String friendlyName;
	private int printerType;
	private int networkPort;
	private int wifiSupport;
	private boolean wifiAdvanced;
	private String panelType;
	private String registrationURL;
	private String ppdFile;
	private String productCode;
	private int shortcuts;

	ProductConfig(String friendlyName, int printerType, int networkPort, int wifiSupport,
			boolean wifiAdvanced, String panelType, String registrationURL, String ppdFile,
			String productCode, int shortcuts)
	{
		this.friendlyName = friendlyName;
		this.printerType = printerType;
		this.networkPort = networkPort;
		this.wifiSupport = wifiSupport;
		this.wifiAdvanced = wifiAdvanced;
		this.panelType = panelType;
		this.registrationURL = registrationURL;
		this.ppdFile = ppdFile;
		this.productCode = productCode;
		this.shortcuts = shortcuts;
	}

	public String getFriendlyName()
	{
		return friendlyName;
	}

	/** 1 is a printer reached through the configured network backend, anything else through socket. */
	public int getPrinterType()
	{
		return printerType;
	}

	public int getNetworkPort()
	{
		return networkPort;
	}

	/** 1 when the product has a wireless module. */
	public int getWifiSupport()
	{
		return wifiSupport;
	}

	/** Whether the advanced (802.1x) wireless setup is offered. */
	public boolean getWifiAdvanced()
	{
		return wifiAdvanced;
	}

	public String getPanelType()
	{
		return panelType;
	}

	public String getRegistrationURL()
	{
		return registrationURL;
	}

	/** The PPD file name of the product, in the application's ppd folder. */
	public String getPPDFile()
	{
		return ppdFile;
	}

	public String getProductCode()
	{
		return productCode;
	}

	/** The number of program shortcuts the printer offers; 0 when it has none. */
	public int getShortcuts()
	{
		return shortcuts;
	}
}
