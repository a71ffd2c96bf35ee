/*
 * Splits an '&'-joined string into properties, each pair split at its first '='. For example,
 * "a=b=c&=2&d" keeps only a as "b=c", because a pair needs a name before its '='.
 */
package lorlalin.util;

import java.util.Properties;

public class ParmUtil {

	/** The engine's parameter string: name=value pairs joined by '&'. */
	public static Properties parseParms(String parms) {
		Properties properties = new Properties();
		for (String pair : parms.split("&")) {
			int pos = pair.indexOf('=');
			if (pos>0) {
				properties.setProperty(pair.substring(0, pos), pair.substring(pos+1));
			}
		}
		return properties;
	}
}
