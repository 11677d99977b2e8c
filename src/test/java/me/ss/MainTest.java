package me.ss;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;

import org.bukkit.*;
import org.bukkit.command.CommandSender;
import org.junit.*;
import org.junit.rules.TemporaryFolder;

public class MainTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private String permission = "ss.status";

	private void start(String file, String text) throws Exception {
		Files.writeString(new File(folder.getRoot(), file).toPath(), text);
		new Server(folder.getRoot());
	}

	private String run(String line) {
		StringBuilder sent = new StringBuilder();
		Bukkit.getPluginManager().dispatchCommand(new CommandSender() {
			public void sendMessage(String message) { sent.append(message.replaceAll("\u00A7.", "")).append('\n'); }
			public boolean hasPermission(String name) { return name.equals(permission); }
		}, line);
		return sent.toString();
	}

	@Test
	public void enableWritesConfigOnceAndWorldsFollowOnlyWhenAsked() throws Exception {
		start("server.properties", "");
		start("plugins/ServerStatus/config.yml", "message: [edited]");
		assertEquals("edited\n", run("ss"));
		start("plugins/ServerStatus/config.yml", "message: [edited]\nsend-worlds-list: true");
		assertEquals("edited\n- world\n- world_nether\n- world_the_end\n", run("ss"));
	}

	@Test
	public void statusFillsEveryPlaceholderAndPlayerCountIsFullOnlyAtMax() throws Exception {
		start("server.properties", "motd=Hi\nserver-port=1234\nmax-players=5");
		for (String line : new String[] {"ss", "ss info"}) {
			String status = run(line);
			assertTrue(status.contains(":1234 MOTD Hi\n") && status.contains("Players 0/5\n") && !status.contains("<"));
			// The first number after "RAM " is in MiB: with 256 MiB total, totalMemory is
			// 268435456 bytes and shifting right by 20 gives 256, the upper bound.
			assertTrue(Integer.parseInt(status.split("RAM ")[1].split("/")[0]) <= Runtime.getRuntime().totalMemory() >> 20);
		}
		// This replaces the whole file, so motd and port fall back to defaults; with 0 players
		// online and a maximum of 0 the count counts as full.
		start("server.properties", "max-players=0");
		assertTrue(run("ss").contains("Players 0/0 full\n"));
	}

	@Test
	public void subCommands() throws Exception {
		start("server.properties", "level-name=lvl");
		assertTrue(run("ss help").contains("/ss worldlist"));
		assertEquals("Running ServerStatus 1.0 by ExampleAuthor\n", run("ss version"));
		assertEquals("Worlds:\n- lvl\n- lvl_nether\n- lvl_the_end\n", run("ss worldlist"));
		assertTrue(run("ss foo").startsWith("Incorrect Usage!"));
		permission = "";
		assertEquals("No permission!\n", run("ss"));
	}
}
