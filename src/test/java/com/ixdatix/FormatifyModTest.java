/*
 * Tests the chat formatting mod end to end: start() writes a saved mode, runs the client
 * entrypoint and installs a player that records each text it is shown, then tests type lines
 * through chat() and reply(). The tests share the saved file, the mod's current mode and the shown
 * list, so they must run in @Order sequence, with later tests expecting the format set by earlier
 * ones.
 */
package com.ixdatix;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.message.v1.ClientSendMessageEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_746;
import org.junit.jupiter.api.*;

/** Starts the mod once, as the game does, and types chat through the events; tests run in order. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class FormatifyModTest {
    private static final String PREFIX = "§8[§bFormatify§8] §f";
    private static final Path saved = FabricLoader.getInstance().getConfigDir().resolve("formatify.txt");
    private static final List<String> shown = new ArrayList<>();

    @BeforeAll
    static void start() throws Exception {
        // Written before the entrypoint runs, so test 1 can see the mod load "&b" from the file at
        // start.
        Files.writeString(saved, "&b");
        new FormatifyMod().onInitializeClient();
        // The overriding player records each text instead of printing it, so reply() can read what
        // the mod showed.
        class_310.method_1551().field_1724 = new class_746() {
            @Override
            public void method_7353(class_2561 text, boolean overlay) {
                shown.add(text.toString());
            }
        };
    }

    /** The message sent for a typed line, or null when it is not sent. */
    private static String chat(String line) {
        // Follows the events' order: a line is modified only if every ALLOW_CHAT listener lets it
        // through.
        return ClientSendMessageEvents.ALLOW_CHAT.invoker().allow(line)
                ? ClientSendMessageEvents.MODIFY_CHAT.invoker().modify(line) : null;
    }

    /** What the mod shows for a line that it keeps from being sent. */
    private static String reply(String line) {
        // Cleared first so only this line's replies are joined, one message per joined line.
        shown.clear();
        assertNull(chat(line));
        return String.join("\n", shown);
    }

    @Test @Order(1)
    void savedModeIsInForceAfterStart() {
        assertEquals("&bhello", chat("hello"));
    }

    @Test @Order(2)
    void textShowsHelp() {
        assertTrue(reply(".text").startsWith(PREFIX + "Commands instruction:\n"));
        // Counts what the reply above recorded: the help spans four messages.
        assertEquals(4, shown.size());
    }

    @Test @Order(3)
    void formatIsLowercasedSavedPreviewedAndPutInFront() throws Exception {
        // The preview shows the lowercased codes with '&' turned into '§'.
        assertEquals(PREFIX + "Formatting set to: §c§lExample", reply(".text &C&L"));
        assertEquals("&c&l", Files.readString(saved));
        assertEquals("&c&lhello", chat("hello"));
        // A leading "!" stays ahead of the format, while "/" and "." lines pass unchanged.
        assertEquals("!&c&lhi", chat("!hi"));
        assertEquals("/msg a b", chat("/msg a b"));
        assertEquals(".x", chat(".x"));
    }

    @Test @Order(4)
    void badInputGetsErrorReplyAndKeepsFormat() {
        assertTrue(reply(".text &g").startsWith(PREFIX + "Invalid format!"));
        assertTrue(reply(".textfoo").startsWith(PREFIX + "Unknown command."));
        assertEquals("&c&lhello", chat("hello"));
    }

    @Test @Order(5)
    void randomPutsColourMaybeWithStyleInFront() throws Exception {
        reply(".text random");
        assertEquals("random", Files.readString(saved));
        for (int i = 0; i < 50; i++) {
            // One colour code 0-f, then optionally one style from l, m, n, o; fifty rounds cover
            // the random choices.
            assertTrue(chat("two").matches("&[0-9a-f](&[lmno])?two"));
        }
    }

    @Test @Order(6)
    void resetLeavesLinesAsTypedAndSavesEmptyMode() throws Exception {
        reply(".text reset");
        assertEquals("", Files.readString(saved));
        assertEquals("three", chat("three"));
    }

    @Test @Order(7)
    void noPlayerShowsNothing() {
        // Removes the player that start() installed, which is why this test runs last.
        class_310.method_1551().field_1724 = null;
        assertDoesNotThrow(() -> FormatifyMod.sendMessage("x"));
    }
}
