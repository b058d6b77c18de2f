/*
 * Holds the four lists produced by CLI.parse and answers queries about them. Lookups by a Switch
 * or by a name both compare switch names and return the first matching parsed entry, or null. The
 * fields are public, so callers may read or replace the lists directly.
 */
package zenteVia;

import java.util.List;

public class CLIResult 
{
	public List<CLI.ResultSwitch> parsed;
	public List<String> extra;
	public List<String> invalid;
	public List<CLI.Switch> missing;

	public CLIResult(List<CLI.ResultSwitch> parsed, List<String> extra, List<String> invalid, List<CLI.Switch> missing)
	{
		this.missing = missing;
		this.extra = extra;
		this.invalid = invalid;
		this.parsed = parsed;
	}

	public boolean hasExtra()
	{
		if(extra.size() != 0) return true;
		return false;
	}
	
	public boolean hasMissing()
	{
		if(missing.size() != 0) return true;
		return false;
	}

	/**
	 * Invalid and missing switches are not counted, so arguments made only of unknown switches
	 * still report empty.
	 */
	public boolean isEmpty()
	{
		if(parsed.size() == 0 && extra.size() == 0) return true;
		return false;
	}

	public boolean hasInvalid()
	{
		if(invalid.size() != 0) return true;
		return false;
	}

	public boolean hasParsed()
	{
		if(parsed.size() != 0) return true;
		return false;
	}

	public CLI.ResultSwitch getParsed(CLI.Switch find)
	{
		return fromSwitches(find, parsed);
	}

	public CLI.ResultSwitch getParsed(String find)
	{
		return fromSwitches(find, parsed);
	}

	public boolean parsedContains(CLI.Switch find)
	{
		if(fromSwitches(find, parsed) != null) return true;
		return false;
	}

	public boolean parsedContains(String find)
	{
		if(fromSwitches(find, parsed) != null) return true;
		return false;
	}

	public boolean isMissing(CLI.Switch find)
	{
		// Unlike getParsed(Switch), this uses List.contains, which falls back to identity because
		// Switch keeps Object.equals.
		if(missing.contains(find)) return true;
		return false;
	}

	public boolean isMissing(String find)
	{
		for(CLI.Switch s : missing)
		{
			if(s.getName().equals(find)) return true;
		}

		return false;
	}

	/**
	 * The first match wins when the same switch was given more than once.
	 */
	private static CLI.ResultSwitch fromSwitches(String find, List<CLI.ResultSwitch> List)
	{
		for(CLI.ResultSwitch s : List)
		{
			if(s.getBase().getName().equals(find)) return s;
		}

		return null;
	}

	private static CLI.ResultSwitch fromSwitches(CLI.Switch find, List<CLI.ResultSwitch> List)
	{
		for(CLI.ResultSwitch s : List)
		{
			if(s.getBase().getName().equals(find.getName())) return s;
		}

		return null;
	}
	
}
