/*
 * Checks that RequireReason makes /punish ask for a reason instead of opening a menu, and that
 * giving a reason opens Bob's menu.
 */
package me.velvivel.punish;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class RequireReasonTest extends ServerTest {

	@Test
	void withRequireReasonTheMenusWantAReason() throws Exception {
		start(CONFIG + "RequireReason: true\n", "Alice: /punish", "Alice: /punish Bob");
		// One hint for each command line: the bare /punish and /punish Bob.
		assertTrue(out.stream().filter(line -> line.equals("[Alice] [Punish] You need to give a reason: /punish <player> <reason>")).count() == 2);
		assertFalse(saw("inventory"));
		run("Alice: /punish Bob spamming");
		assertTrue(saw("[Alice] inventory \"Punish Bob\""));
	}
}
