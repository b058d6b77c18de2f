/*
 * Tests CLI parsing and printing through the public result and output. parse sorts each argument
 * into one of four lists: parsed switches with their values, extra plain words, invalid unknown
 * switch names, and missing declared switches. Splash and Pause are checked by swapping System.out
 * and System.in for in-memory streams, which the @After method puts back.
 */
package zenteVia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;

public class CLITest
{
	/**
	 * Saved when the test object is built, before any test replaces them, so restore can put them
	 * back.
	 */
	private final PrintStream stdout = System.out;
	private final InputStream stdin = System.in;
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();

	@After
	public void restore()
	{
		System.setOut(stdout);
		System.setIn(stdin);
	}

	private String captured()
	{
		// Normalises CRLF so expected strings hold regardless of the platform line separator.
		return out.toString().replace("\r\n", "\n");
	}

	private static CLI.Switch valued(String name)
	{
		CLI.Switch s = new CLI.Switch(name, name + " value");
		s.setHasValue(true);
		return s;
	}

	@Test
	public void parseSortsArgumentsIntoTheResult()
	{
		CLI.Switch name = valued("name");
		CLI.Switch verbose = new CLI.Switch("verbose");
		CLI.Switch quiet = new CLI.Switch("quiet");
		CLI cli = new CLI(new CLI.Switch[] { name, verbose, quiet });

		// "-name" takes "Bob" as its value, "file" goes to extra, "-nope" goes to invalid with its
		// dash removed, and quiet is never given, so it is missing.
		CLIResult result = cli.parse(new String[] { "-name", "Bob", "file", "-verbose", "-nope" });

		assertTrue(result.hasParsed() && result.hasExtra() && result.hasInvalid() && result.hasMissing());
		assertFalse(result.isEmpty());
		assertEquals("Bob", result.getParsed("name").getValue());
		assertEquals("name = Bob", result.getParsed(name).toString());
		assertTrue(result.parsedContains(verbose) && result.parsedContains("verbose"));
		assertEquals("verbose", result.getParsed(verbose).toString());
		assertEquals(Arrays.asList("file"), result.extra);
		assertEquals(Arrays.asList("nope"), result.invalid);
		assertEquals(Arrays.asList(quiet), result.missing);
		assertTrue(result.isMissing("quiet") && result.isMissing(quiet));
		assertSame(verbose, cli.GetSwitch("verbose"));
		// Switch lookup matches case exactly.
		assertNull(cli.GetSwitch("Verbose"));
	}

	@Test
	public void valueSwitchTakesNoValueFromAnotherSwitchOrTheEnd()
	{
		CLI cli = new CLI(new CLI.Switch[] { valued("a"), valued("b") });

		// "-b" is never taken as the value of "-a". It is parsed as a switch itself, and the end
		// of input leaves "b" with no value.
		CLIResult result = cli.parse(new String[] { "-a", "-b" });

		assertFalse(result.getParsed("a").hasParsedValue());
		assertFalse(result.getParsed("b").hasParsedValue());
		assertFalse(result.hasExtra() || result.hasMissing());
	}

	@Test
	public void emptyValueCountsAsNoValue()
	{
		// The empty string becomes neither a value nor an extra argument, so toString shows the
		// bare name.
		CLIResult result = new CLI(new CLI.Switch[] { valued("a") }).parse(new String[] { "-a", "" });

		assertFalse(result.getParsed("a").hasParsedValue());
		assertEquals("a", result.getParsed("a").toString());
		assertFalse(result.hasExtra());
	}

	@Test
	public void customStyleCharacterMarksSwitches()
	{
		CLI cli = new CLI(new CLI.Switch[] { valued("a") }, '/');

		// With '/' as the marker, "-x" is plain text and becomes a's value, and "/b" is invalid
		// with its marker removed.
		CLIResult result = cli.parse(new String[] { "/a", "-x", "/b" });

		assertEquals("a = -x", result.getParsed("a").toString());
		assertEquals(Arrays.asList("b"), result.invalid);
	}

	@Test
	public void onlyInvalidAndMissingLeaveResultEmpty()
	{
		CLIResult result = new CLI(new CLI.Switch[] { new CLI.Switch("a") }).parse(new String[] { "-x" });

		assertTrue(result.isEmpty());
		assertTrue(result.hasInvalid() && result.hasMissing());
	}

	@Test
	public void splashPrintsBannerTitleAndUsage()
	{
		System.setOut(new PrintStream(out, true));
		CLI cli = new CLI(new CLI.Switch[] { valued("name"), new CLI.Switch("verbose", "print more") });

		cli.Splash("ab", "c");
		String skull = CLI.SKULL.replace("\r\n", "\n");
		// The title's letters are joined with spaces ("ab" gives "a b") and indented 16 spaces
		// when short, followed by a usage line for each switch.
		assertEquals(skull + "\n\n                a b by c\n\nUsage:\n -name: name value\n -verbose: print more\n", captured());

		out.reset();
		cli.Splash("A long title for the program", "somebody");
		// A long title gets no indent, and the space between words becomes three spaces: "A", " ",
		// "l" joined by single spaces.
		assertTrue(captured().contains("\n\nA   l o n g"));

		out.reset();
		// With no arguments, only the skull is printed.
		cli.Splash();
		assertEquals(skull + "\n", captured());
	}

	@Test
	public void pauseWaitsForALine()
	{
		System.setOut(new PrintStream(out, true));
		final boolean[] closed = { false };
		// The subclass records whether Pause closes System.in.
		ByteArrayInputStream in = new ByteArrayInputStream("\nrest".getBytes())
		{
			@Override
			public void close()
			{
				closed[0] = true;
			}
		};
		System.setIn(in);

		new CLI(new CLI.Switch[0]).Pause();

		assertEquals("Press any key to continue . . . \n", captured());
		// The input "\nrest" is fully consumed, not just the first line.
		assertEquals(0, in.available());
		assertFalse(closed[0]);
	}
}
