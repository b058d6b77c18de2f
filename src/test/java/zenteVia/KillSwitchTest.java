/*
 * Checks KillSwitch.validate end to end against a local HTTPS list server from stubs. The server
 * is started on a free port and prints that port. A child JVM that trusts the stub certificate is
 * then pointed at the server through the zenteVia.killswitch property, and it runs this class's
 * main. The products are validated in order, and the child's combined output and exit status show
 * which calls returned and what a switched-off product prints. The second test points the property
 * at a closed port and expects an IOException.
 */
package zenteVia;

import static org.junit.Assert.assertEquals;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;

public class KillSwitchTest
{
	/**
	 * The running JVM's own launcher, used to start both child processes.
	 */
	private static final String JAVA = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";

	/** Run in a child JVM: validates each product in turn and reports each that returns. */
	public static void main(String[] args) throws IOException
	{
		for(String product : args)
		{
			KillSwitch.validate(product);
			System.out.println("returned " + product);
		}
	}

	@Test
	public void listedOnAndUnlistedReturnSwitchedOffExits() throws Exception
	{
		File list = File.createTempFile("KillSwitch", ".txt");
		list.deleteOnExit();
		// Each line holds a product name and then either true or one or more messages, separated
		// by semicolons.
		Files.write(list.toPath(), Arrays.asList("On;true", "Off;first message;second message"));
		Process server = new ProcessBuilder(JAVA, "stubs/KillSwitchServer.java", "0", list.getPath())
			.redirectError(ProcessBuilder.Redirect.INHERIT).start();
		try
		{
			String port = new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
			Process child = new ProcessBuilder(JAVA, "-Djavax.net.ssl.trustStore=stubs/localhost.p12",
				"-Djavax.net.ssl.trustStorePassword=changeit", "-DzenteVia.killswitch=https://localhost:" + port + "/KillSwitch",
				"-cp", System.getProperty("java.class.path"), KillSwitchTest.class.getName(), "On", "Unlisted", "Off", "On")
				.redirectErrorStream(true).start();
			List<String> lines = new BufferedReader(new InputStreamReader(child.getInputStream())).lines()
				.collect(Collectors.toList());

			// A switched-off product still exits with status 0.
			assertEquals(0, child.waitFor());
			List<String> expected = new ArrayList<String>(Arrays.asList("returned On", "returned Unlisted"));
			// The skull is split on CRLF to match how the child's output lines arrive.
			expected.addAll(Arrays.asList(CLI.SKULL.split("\r\n")));
			expected.addAll(Arrays.asList("", "first message", "second message", "", "Thanks for using ex0dus software."));
			assertEquals(expected, lines);
		}
		finally
		{
			server.destroy();
		}
	}

	@Test(expected = IOException.class)
	public void unreachableListThrows() throws IOException
	{
		int port;
		// The port is bound and then released, so nothing is listening when validate connects.
		try(ServerSocket closed = new ServerSocket(0))
		{
			port = closed.getLocalPort();
		}
		System.setProperty("zenteVia.killswitch", "https://localhost:" + port + "/KillSwitch");
		KillSwitch.validate("On");
	}
}
