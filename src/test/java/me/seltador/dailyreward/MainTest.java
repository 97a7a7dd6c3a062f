package me.seltador.dailyreward;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Server;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MainTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	ByteArrayOutputStream out = new ByteArrayOutputStream();
	Server server = new Server("Alex");
	Main main;

	@Before
	public void enable() throws Exception {
		// Redirecting with autoflush puts every sendMessage and echoed command into out before run
		// reads it.
		System.setOut(new PrintStream(out, true, UTF_8));
		main = (Main) server.load(getClass().getClassLoader(), folder.getRoot());
	}

	String run(String line) {
		// Resetting keeps only this line's output, not output from earlier lines or from enabling.
		out.reset();
		server.run(line);
		return out.toString(UTF_8);
	}

	@Test
	public void dailyRunsEnabledRewards() {
		// Commands no plug-in owns are echoed with the sender's name, so these lines show the
		// rewards ran as CONSOLE.
		assertEquals("CONSOLE ran /give Steve diamond 1\nCONSOLE ran /xp add Steve 100\n"
				+ "[Steve] §6[DailyReward] §aSteve, you have claimed your daily reward!\n", run("Steve /daily"));
		assertEquals("[CONSOLE] §6[DailyReward] §cSorry CONSOLE, you may not do that.\n", run("daily"));
	}

	@Test
	public void claimWaitsForDailyTime() {
		run("Steve /daily");
		assertTrue(run("Steve /daily").contains("already claimed"));
		// Backdating the stored claim by 86400000 ms, one day, makes the next claim succeed.
		main.cooldowns.put("Steve", System.currentTimeMillis() - 86400000L);
		assertTrue(run("Steve /daily").contains("have claimed"));
	}

	@Test
	public void resetLetsThePlayerClaimAgain() {
		run("Steve /daily");
		run("Alex /dailyrewards reset Steve");
		assertTrue(run("Steve /daily").contains("have claimed"));
		run("dailyrewards reset Steve");
		assertTrue(run("Steve /daily").contains("have claimed"));
		// Bob has no Player object yet, so reset must work from the name alone.
		main.cooldowns.put("Bob", System.currentTimeMillis());
		run("Alex /dailyrewards reset Bob");
		assertTrue(run("Bob /daily").contains("have claimed"));
	}

	@Test
	public void resetNeedsPermissionAndName() {
		run("Steve /daily");
		assertTrue(run("Steve /dailyrewards reset Steve").contains("may not"));
		assertTrue(run("Alex /dailyrewards reset").contains("Usage"));
		assertTrue(run("Steve /daily").contains("already claimed"));
	}

	@Test
	public void dailyrewardsAloneShowsUsage() {
		assertTrue(run("Steve /dailyrewards").contains("Usage"));
	}

	@Test
	public void reloadReadsEditedOrDeletedConfig() throws Exception {
		Path config = folder.getRoot().toPath().resolve("DailyReward/config.yml");
		// Steve has only default permissions, so naming another permission in the config makes
		// /daily refused after reload.
		Files.writeString(config, Files.readString(config).replace("dailyreward.daily", "dailyreward.none"));
		run("Alex /dailyrewards reload");
		assertTrue(run("Steve /daily").contains("may not"));
		Files.delete(config);
		// With the file gone, reload must bring back the default config.
		run("dailyrewards reload");
		assertTrue(run("Steve /daily").contains("have claimed"));
	}
}
