/*
 * Parses command-line argument arrays against a fixed list of declared switches, and prints a
 * banner with usage text. The constructor takes the configuration array as the switch list. parse
 * walks the arguments once and looks up each prefixed token through GetSwitch. It sorts tokens
 * into parsed switches (with an optional following value), unknown switch names and plain extras.
 * It then collects the declared switches that never appeared and hands all four lists to
 * CLIResult.
 */
package zenteVia;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Scanner;

public class CLI 
{    
	private List<Switch> switches;
	/**
	 * Only one prefix character is stripped before lookup, so a switch token is this char followed
	 * directly by the name.
	 */
	private char switchStyle;
	
    public static class Switch
	{
		private String name;
		public String getName() { return name; }
		public void setName(String name) { this.name = name; }
		
		private boolean isRequired;
		public boolean isRequired() { return isRequired; }
		public void setIsRequired(boolean isRequired) { this.isRequired = isRequired; }
		
		private boolean hasValue;
		public boolean hasValue() { return hasValue; }
		public void setHasValue(boolean hasValue) { this.hasValue = hasValue; }
		

		private String description;
		public String getDescription() { return description; }
		public void setDescription(String description) { this.description = description; }
		
		public Switch(String Name)
		{
			this.name = Name;
		}
		
		public Switch(String Name, String Description)
		{
			this.name = Name;
			this.description = Description;
		}
		
		@Override
		public String toString()
		{
			return name;
		}
	}
	
	/**
	 * Pairs a declared switch with the argument that followed it; value stays null when no value
	 * was taken.
	 */
	public static class ResultSwitch
	{
		private CLI.Switch base;
		private String value;
		
		public ResultSwitch(CLI.Switch base, String value)
		{
			this.base = base;
			this.value = value;
		}
		
		public ResultSwitch(CLI.Switch base)
		{
			this.base = base;
		}
		
		public boolean hasParsedValue()
		{
			// An empty string counts the same as no value.
			if(this.value != null && !this.value.isEmpty())
				return true;
			
			return false;
		}
		
		public String getValue()
		{
			return value;
		}
		
		public CLI.Switch getBase()
		{
			return base;
		}
		
		@Override
		public String toString()
		{
			if(this.hasParsedValue())
			{
				return base.name + " = " + value;
			}
			else
			{
				return base.name;
			}
		}
	}
	
	/**
	 * Linear search on exact, case-sensitive name; with duplicate names the first declared switch
	 * wins, and null means no match.
	 */
	public Switch GetSwitch(String name)
	{
		for (Switch find : switches)
		{
			if(find.getName().equals(name))
			{
				return find;
			}
		}
		
		return null;
	}
	
	public void Splash()
	{
		System.out.println(SKULL);
	}
	
	/**
	 * Example: title "abc", author "me" gives "a b c by me" (length 11), so Indent = max(0, 40 - 5
	 * - 20) = 15; Indent reaches 0 once the text is 40 or more characters long.
	 */
	public void Splash(String title, String author)
	{
		char[] titleChar = title.toCharArray();
		StringBuilder TitleSpaced = new StringBuilder(title.length() * 2);
		
		for(int i = 0; i < title.length(); i++)
		{
			TitleSpaced.append(titleChar[i]);
			TitleSpaced.append(' ');
		}
		
		String SplashText = TitleSpaced + "by " + author;
		
		int Indent = Math.max(0, 40 - SplashText.length() / 2 - 20);
		
		Splash();
		
		System.out.println();
		
		char[] spaces = new char[Indent];
		Arrays.fill(spaces, ' ');
		String padding = new String(spaces);
		
		System.out.println(padding + SplashText);
		
		System.out.println();
		
		System.out.println("Usage:");
		for(Switch s : switches)
		{
			System.out.println(" -" + s.getName() + ": " + s.getDescription());
		}
	}
	
	public static final String SKULL = "/:-:/.           `-----`          ./:-:/\r\n"
										+ "-/   o`      -+//::----//+o-    ``o   /-\r\n"
										+ "+.    --::--o:            `/o::---    .+\r\n"
										+ "::-:-::.``.d`  E x 0 d u S -y``-:-----:\r\n"
										+ "       `--+s`-             :`m--`       \r\n"
										+ "          -h:`.    ` `   `..:h`         \r\n"
										+ "          //`smso:.oo+.:+hNo`s:         \r\n"
										+ "         `-s +dsNmshohsmhhd/ y-         \r\n"
										+ "   ....-:-+o  `..`-mNm-`..`  o+:--..-`  \r\n"
										+ "  /-`````-/o+:/y  .s-s`  s+:/+:. ````o  \r\n"
										+ "  -:--  +`    :h//-/:/-++h/   `o  `:-/  \r\n"
										+ "     ::-+      +/:m/N/d/:o     ::-+`    \r\n"
										+ "                /h.` `.h+";
	
	public CLI(Switch[] configuration, char switchStyle)
	{
		// Arrays.asList gives a fixed-size list backed by the caller's array, so later writes to
		// that array show up here.
		this.switches = Arrays.asList(configuration);
		this.switchStyle = switchStyle;
	}
	
	public CLI(Switch[] configuration)
	{
		this(configuration, '-');
	}

	public void Pause()
	{
		System.out.println("Press any key to continue . . . ");
		Scanner scanner = new Scanner(System.in);
		// nextLine blocks until a line terminator arrives, so the user must press Enter.
		scanner.nextLine();
	}
	
	/**
	 * Example with switches f (hasValue) and v: args ["-f", "out.txt", "x", "-v", "-q"] give
	 * parsed f = out.txt and v, extra x, invalid q, missing none. A repeated switch is added once
	 * per occurrence.
	 */
	public CLIResult parse(String[] Args)
	{
		List<ResultSwitch> Out = new LinkedList<ResultSwitch>();
		List<String> Invalid = new LinkedList<String>();
		List<String> Extra = new LinkedList<String>();
		
		for(int i = 0; i < Args.length; i++)
		{
			String Arg = Args[i];
			// A bare prefix character looks up the empty name.
			if(Arg.startsWith(String.valueOf(switchStyle)))
			{
				// strip switch format
				Switch FoundSwitch = GetSwitch(Arg.substring(1));
				
				if(FoundSwitch == null) // not a valid switch
				{
					Invalid.add(Arg.substring(1));
				}
				else // otherwise
				{
					// if switch has value
					if(FoundSwitch.hasValue)
					{
						// if we have a proper value following
						if(i + 1 < Args.length && !Args[i+1].startsWith(String.valueOf(switchStyle)))
						{
							// add value
							String SwitchValue = Args[i+1];
							Out.add(new ResultSwitch(FoundSwitch, SwitchValue));
							// Skips the consumed value so it is not also read as an extra
							// argument.
							i++;
						}
						else
						{
							// if not, add value-less switch
							Out.add(new ResultSwitch(FoundSwitch));
						}
					}
					else
					{
						Out.add(new ResultSwitch(FoundSwitch));
					}
				}
			}
			else
			{
				Extra.add(Arg);
			}
		}
		
		// Every declared switch that was not seen lands here, whatever its isRequired flag says.
		List<Switch> Missing = new LinkedList<Switch>();
		for(Switch find : switches)
		{
			if(!BaseContains(find, Out))
			{
				Missing.add(find);
			}
		}
		
		return new CLIResult(Out, Extra, Invalid, Missing);
	}
	
	/**
	 * Switch does not override equals, so this is an identity check; it matches because parsed
	 * entries hold the same instances as the switches list.
	 */
	private boolean BaseContains(Switch one, List<ResultSwitch> list)
	{
		for(ResultSwitch s : list)
		{
			if(one.equals(s.getBase()))
			{
				return true;
			}
		}
		
		return false;
	}
}
