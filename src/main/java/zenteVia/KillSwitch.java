/*
 * Fetches a remote text list and ends the process if the given product is flagged there. The
 * address comes from the zenteVia.killswitch system property, or the built-in constant when that
 * property is unset. It must be an https address because the connection is cast to
 * HttpsURLConnection. If no line matches, the method returns after closing the reader, and network
 * failures surface as IOException.
 */
package zenteVia;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

public class KillSwitch 
{
	private static final String KILLSWITCH_URL = "https://config.example/KillSwitch";
	
	public static void validate(String product) throws IOException
	{
		URL url = new URL(System.getProperty("zenteVia.killswitch", KILLSWITCH_URL));
		HttpsURLConnection connection= (HttpsURLConnection) url.openConnection();
		connection.setRequestMethod("GET");
		
		BufferedReader br = new BufferedReader(new InputStreamReader(connection.getInputStream()));
		String line;
		while((line = br.readLine()) != null) 
		{
			// a product line not ending in "true" carries ';'-separated shutdown messages
			if(line.startsWith(product) && !line.endsWith("true"))
			{
				System.out.println(CLI.SKULL);
				System.out.println();
				
				// Skips the product name plus one separator character; for example "app:Down;Back
				// soon" prints "Down" and "Back soon".
				for(String split : line.substring(product.length()+1).split(";"))
				{
					System.out.println(split);
				}
				
				System.out.println();
				System.out.println("Thanks for using ex0dus software.");
				// Exit status 0 ends the JVM as a normal exit.
				System.exit(0);
			}
		}
		
		br.close();
	}
}
