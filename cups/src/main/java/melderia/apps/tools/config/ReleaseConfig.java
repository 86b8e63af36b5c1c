/*
 * Loads release.properties once in a static block and builds a product list from the
 * comma-separated ids in "products". Each id's settings are read from keys "product.<id>.<key>",
 * with defaults for the missing ones. The getters return properties with fixed defaults, for
 * example "socket" for the network backend and "ip" for the address type.
 */
package melderia.apps.tools.config;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * The release configuration: manufacturer, model family, network backend and the products, read
 * once from release.properties beside this class.
 */
public class ReleaseConfig
{
	private static final Properties props = new Properties();
	private static final List<ProductConfig> products = new ArrayList<>();

	static {
		// An absent resource gives a null stream, so load throws NullPointerException; this
		// becomes ExceptionInInitializerError and the class cannot be used.
		try (InputStream in = ReleaseConfig.class.getResourceAsStream("release.properties")) {
			props.load(in);
		} catch (IOException | NullPointerException e) {
			throw new ExceptionInInitializerError("release.properties not readable: " + e);
		}
		// Ids are trimmed: "products=a, b" reads "product.b.friendlyname" for the second. Without
		// "products" the single empty id gives the prefix "product..".
		for (String id : props.getProperty("products", "").split(",")) {
			String p = "product." + id.trim() + ".";
			// Ids without a friendly name are skipped, so every listed product has a non-null one.
			if (props.getProperty(p + "friendlyname") == null)
				continue;
			// A number that does not parse throws NumberFormatException in the static block.
			// Missing values default to port 9100, code "0000000" and 0 shortcuts; paneltype stays
			// null.
			products.add(new ProductConfig(props.getProperty(p + "friendlyname"),
					Integer.parseInt(props.getProperty(p + "printertype", "0")),
					Integer.parseInt(props.getProperty(p + "networkport", "9100")),
					Integer.parseInt(props.getProperty(p + "wifisupport", "0")),
					Boolean.parseBoolean(props.getProperty(p + "wifiadvanced", "false")),
					props.getProperty(p + "paneltype"),
					props.getProperty(p + "registrationurl", ""),
					props.getProperty(p + "ppd", ""),
					props.getProperty(p + "productcode", "0000000"),
					Integer.parseInt(props.getProperty(p + "shortcuts", "0"))));
		}
	}

	private ReleaseConfig()
	{
	}

	public static String getManufacturer()
	{
		return props.getProperty("manufacturer", "");
	}

	public static String getModel()
	{
		return props.getProperty("model", "");
	}

	public static String getnetbackend()
	{
		return props.getProperty("netbackend", "socket");
	}

	public static String getURIAddressType()
	{
		return props.getProperty("uriaddresstype", "ip");
	}

	public static List<ProductConfig> getProducts()
	{
		// The list itself is returned, not a copy.
		return products;
	}

	/** The product with that friendly name, or null when none is configured. */
	public static ProductConfig getProductConfig(String friendlyModelName)
	{
		// Products are searched in file order and the first with that name wins; a null argument
		// matches none.
		for (ProductConfig pc : products) {
			if (pc.getFriendlyName().equals(friendlyModelName))
				return pc;
		}
		return null;
	}
}
