/*
 * Tests load the Staff plug-in from target/classes through ConsoleServer, which reads plugin.yml,
 * creates the main class and enables it with a data folder under a JUnit temp directory. Each test
 * may write config.yml first, then sends System.out to a buffer, types command lines and compares
 * the printed lines. start must redirect output before constructing the server so the enable
 * message is captured, and restoreOut puts the real stream back after every test.
 */
package me.Brameno.Staff;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.bukkit.command.CommandSender;
import org.bukkit.plugin.java.ConsoleServer;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Loads the plug-in from the build's classes through the stand-in server, as a server joins it.
 */
class StaffTest {

	/**
	 * Saved when the class loads, before any test redirects System.out, so restoreOut can return
	 * to it.
	 */
	private static final PrintStream STANDARD_OUT = System.out;
	// Rank2 has no member list; Rank1 comes from the jar's config
	private static final String NO_LIST = "Rank2: Helper\nRank2Color: a\n";
	/**
	 * No Rank3 is given, so the tests expect Mod under Rank4 never to be listed. The Owner value
	 * is quoted because YAML reads a leading & in a plain value as an anchor.
	 */
	private static final String CONFIG = "Rank1: Owner\nRank1Color: 4\nOwner: '&aBob, Carl'\n"
			+ "Rank2: Admin\nRank2Color: c\nAdmin: Dana\nRank4: Mod\nRank4Color: 9\nMod: Eve\n";

	@TempDir
	File plugins;
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();

	// Writes config.yml to the data folder (none when null), then loads the plug-in, printing to out
	private ConsoleServer start(String config) throws Exception {
		// With null no file is written, so every key falls back to the jar's config.yml.
		if (config != null) {
			new File(plugins, "Staff").mkdirs();
			Files.writeString(new File(plugins, "Staff/config.yml").toPath(), config);
		}
		System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
		// The path is relative to the working directory, so the tests need the compiled classes
		// under the project root.
		return new ConsoleServer(new File("target/classes"), plugins);
	}

	// Types one line as the sender and gives back the lines printed
	private List<String> type(ConsoleServer server, CommandSender sender, String line) {
		// Drops whatever was printed earlier, such as the enable message from start.
		out.reset();
		server.dispatch(sender, line);
		// split drops trailing empty strings, so a final newline adds no element. Output with no
		// text at all gives a list of one empty string.
		return List.of(out.toString(StandardCharsets.UTF_8).split("\\R"));
	}

	@AfterEach
	void restoreOut() {
		System.setOut(STANDARD_OUT);
	}

	@Test
	void enablesAndDisables() throws Exception {
		ConsoleServer server = start(CONFIG);
		assertEquals("Staff Plugin 3.2 Enabled.\n", out.toString(StandardCharsets.UTF_8));
		out.reset();
		server.stop();
		assertEquals("Staff Plugin 3.2 Disabled.\n", out.toString(StandardCharsets.UTF_8));
	}

	@Test
	void staffListsRanksUpToFirstGap() throws Exception {
		assertEquals(List.of("§4Owner: §aBob, Carl", "§cAdmin: Dana"), type(start(CONFIG), ConsoleServer.CONSOLE, "staff"));
		// Only Rank2 is overridden here. Rank1 keeps the jar's name, colour and empty list, shown
		// as nobody yet, while Helper has no list and prints nothing after the colon.
		assertEquals(List.of("§4Owner: nobody yet", "§aHelper: "), type(start(NO_LIST), ConsoleServer.CONSOLE, "staff"));
	}

	@Test
	void ranksListsNamesUpToFirstGap() throws Exception {
		assertEquals(List.of("§4Owner", "§cAdmin"), type(start(CONFIG), ConsoleServer.CONSOLE, "staff ranks"));
	}

	@Test
	void helpListsCommands() throws Exception {
		assertEquals(List.of("§6/staff §f- lists all the staff", "§6/staff <rank> §f- lists players in a specific rank",
				"§6/staff ranks §f- lists all the ranks"), type(start(CONFIG), ConsoleServer.CONSOLE, "staff help"));
	}

	@Test
	void rankShowsThatRankIgnoringCase() throws Exception {
		assertEquals(List.of("§cAdmin: Dana"), type(start(CONFIG), ConsoleServer.CONSOLE, "staff aDMIN"));
		assertEquals(List.of("§aHelper: "), type(start(NO_LIST), ConsoleServer.CONSOLE, "staff helper"));
	}

	@Test
	void wrongInputIsRefused() throws Exception {
		ConsoleServer server = start(CONFIG);
		assertEquals(List.of("§cError: Rank does not exist. The Ranks are:", "§4Owner", "§cAdmin"),
				type(server, ConsoleServer.CONSOLE, "staff nobody"));
		// Two words after staff are refused even though the first is no rank.
		assertEquals(List.of("§cError: Too many arguments."), type(server, ConsoleServer.CONSOLE, "staff nobody extra"));
	}

	@Test
	void onlyOperatorsAndHoldersOfTheNodePass() throws Exception {
		ConsoleServer server = start(CONFIG);
		// An empty node list gives a player who is not an operator and holds no node.
		assertEquals(List.of("§cYou do not have access to that command."), type(server, ConsoleServer.player(List.of()), "staff admin"));
		assertEquals(List.of("§cAdmin: Dana"), type(server, ConsoleServer.player(List.of("op")), "staff admin"));
		assertEquals(List.of("§cAdmin: Dana"), type(server, ConsoleServer.player(List.of("staff.staff")), "staff admin"));
	}

	@Test
	void missingKeysComeFromTheJarConfig() throws Exception {
		assertEquals(List.of("§4Owner: nobody yet"), type(start(null), ConsoleServer.CONSOLE, "staff"));
		// Only the colour is overridden. The rank name still comes from the jar.
		assertEquals(List.of("§2Owner: nobody yet"), type(start("Rank1Color: 2\n"), ConsoleServer.CONSOLE, "staff"));
	}
}
