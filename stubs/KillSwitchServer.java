// Stand-in for the remote kill-switch list that KillSwitch reads: serves a local text file over
// HTTPS at /KillSwitch on localhost, with the certificate in stubs/localhost.p12.
// Run: java stubs/KillSwitchServer.java PORT LISTFILE (PORT 0 takes a free port; the port is printed)
import java.io.FileInputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

public class KillSwitchServer
{
	public static void main(String[] args) throws Exception
	{
		char[] password = "changeit".toCharArray();
		KeyStore keys = KeyStore.getInstance("PKCS12");
		try(FileInputStream in = new FileInputStream("stubs/localhost.p12"))
		{
			keys.load(in, password);
		}
		KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		factory.init(keys, password);
		SSLContext context = SSLContext.getInstance("TLS");
		context.init(factory.getKeyManagers(), null, null);

		HttpsServer server = HttpsServer.create(new InetSocketAddress("localhost", Integer.parseInt(args[0])), 0);
		server.setHttpsConfigurator(new HttpsConfigurator(context));
		server.createContext("/KillSwitch", exchange ->
		{
			byte[] body = Files.readAllBytes(Paths.get(args[1]));
			exchange.sendResponseHeaders(200, body.length);
			try(OutputStream out = exchange.getResponseBody())
			{
				out.write(body);
			}
		});
		server.start();
		System.out.println(server.getAddress().getPort());
	}
}
