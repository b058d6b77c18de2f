// A caller of the library: checks the kill switch for its product, then parses its command line.
import zenteVia.CLI;
import zenteVia.CLIResult;
import zenteVia.KillSwitch;

public class Example
{
	public static void main(String[] args) throws Exception
	{
		// Checks this product name against the kill-switch list before parsing. The tests show an
		// unlisted or enabled name returns, while a switched-off one prints messages and ends the
		// process.
		KillSwitch.validate("Example");

		CLI.Switch name = new CLI.Switch("name", "the name to greet");
		name.setHasValue(true);
		CLI cli = new CLI(new CLI.Switch[] { name, new CLI.Switch("verbose", "print more") });
		CLIResult result = cli.parse(args);

		// Invalid or missing switches alone still count as empty, so a run with only bad switches
		// shows the banner and usage.
		if(result.isEmpty())
		{
			cli.Splash("Example", "zenteVia");
			cli.Pause();
			return;
		}

		for(CLI.ResultSwitch s : result.parsed)
		{
			System.out.println("parsed: " + s);
		}
		for(String s : result.extra)
		{
			System.out.println("extra: " + s);
		}
		for(String s : result.invalid)
		{
			System.out.println("invalid: " + s);
		}
		for(CLI.Switch s : result.missing)
		{
			System.out.println("missing: " + s);
		}
	}
}
