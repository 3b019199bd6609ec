/*
 * Client-side chat formatter that prepends color and style codes to outgoing chat and is
 * configured through ".text" chat commands. On startup it resolves a config file path, loads the
 * saved setting and registers two send hooks. The allow hook consumes ".text" messages and passes
 * them to handleCommand, which updates the shared currentFormat and isRandom state and persists
 * it. The modify hook reads that same state to rewrite every ordinary message. configPath must be
 * set before loadConfig or saveConfig run.
 */
package com.ixdatix;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Random;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.message.v1.ClientSendMessageEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2561;
import net.minecraft.class_310;

public class FormatifyMod implements ClientModInitializer {
    /**
     * Fixed code string such as "&c&l", used when isRandom is false; empty means no formatting.
     */
    private static String currentFormat = "";
    /**
     * When true, a new format is generated per message and currentFormat stays empty.
     */
    private static boolean isRandom = false;
    private static final String[] colors = {"&0", "&1", "&2", "&3", "&4", "&5", "&6", "&7",
            "&8", "&9", "&a", "&b", "&c", "&d", "&e", "&f"};
    /**
     * The empty entry lets a random format carry only a color, giving 16 × 5 = 80 combinations.
     */
    private static final String[] styles = {"", "&l", "&m", "&n", "&o"};
    private static final Random random = new Random();
    private static Path configPath;

    @Override
    public void onInitializeClient() {
        configPath = FabricLoader.getInstance().getConfigDir().resolve("formatify.txt");
        loadConfig();

        // Returning false cancels sending, so ".text" commands never reach the server; ".textfoo"
        // also lands here and gets "Unknown command".
        ClientSendMessageEvents.ALLOW_CHAT.register(message -> {
            if (message.startsWith(".text")) {
                handleCommand(message.trim());
                return false;
            }
            return true;
        });

        ClientSendMessageEvents.MODIFY_CHAT.register(message -> {
            // Пропускаем ВСЕ команды (начинающиеся с / или .)
            if (message.startsWith("/") || message.startsWith(".")) {
                return message;
            }

            // With no fixed format and random off, messages pass through untouched.
            if (!isRandom && currentFormat.isEmpty()) return message;

            String format = isRandom ? generateRandomFormat() : currentFormat;

            // Проверяем префикс '!'
            if (message.startsWith("!")) {
                // Keeps a leading '!' first, so "!hi" with "&c" becomes "!&chi".
                return "!" + format + message.substring(1); // Вставляем формат после '!'
            }

            return format + message; // Обычные сообщения
        });
    }

    private void handleCommand(String message) {
        String lowerMessage = message.toLowerCase();

        if (lowerMessage.equals(".text")) {
            sendMessage("Commands instruction:");
            sendMessage(".text <format> - Set formatting (e.g. .text &c&l)");
            sendMessage(".text random - Set random color and style");
            sendMessage(".text reset - Disable formatting");
            return;
        }

        if (lowerMessage.startsWith(".text ")) {
            // Uses the original message so the argument keeps its case until validated.
            String arg = message.substring(".text ".length()).trim();
            if (arg.isEmpty()) {
                sendMessage("Please specify an argument. Example: .text &c");
                return;
            }

            if (arg.equalsIgnoreCase("reset")) {
                currentFormat = "";
                isRandom = false;
                saveConfig();
                sendMessage("Text formatting has been reset.");
                return;
            }

            if (arg.equalsIgnoreCase("random")) {
                isRandom = true;
                currentFormat = "";
                saveConfig();
                sendMessage("Set to random color and style for each message.");
                return;
            }

            // Accepts one or more '&' plus a code from 0-9, a-f, k-o or r in either case: "&c&L"
            // passes, "&z" and "c" fail.
            if (!arg.matches("^(&[0-9a-fA-Fk-oK-OrR])+$")) {
                sendMessage("Invalid format! Use only '&' and valid codes (e.g. &c, &l).");
                return;
            }

            isRandom = false;
            currentFormat = arg.toLowerCase();
            saveConfig();
            // Swapping '&' for '§' makes the confirmation render "Example" in the chosen
            // formatting.
            sendMessage("Formatting set to: " + currentFormat.replace("&", "§") + "Example");
            return;
        }

        sendMessage("Unknown command. Type .text for instructions.");
    }

    private static void loadConfig() {
        if (Files.exists(configPath)) {
            try {
                String content = Files.readString(configPath).trim();
                // Any content other than "random", including an empty file, becomes currentFormat
                // without validation; a missing or unreadable file leaves the defaults.
                if (content.equals("random")) {
                    isRandom = true;
                    currentFormat = "";
                } else {
                    isRandom = false;
                    currentFormat = content;
                }
            } catch (IOException ignored) {}
        }
    }

    private static void saveConfig() {
        try {
            // Random mode is stored as the word "random" so loadConfig can tell it apart from a
            // code string.
            String content = isRandom ? "random" : currentFormat;
            Files.writeString(configPath, content);
        } catch (IOException ignored) {}
    }

    private static String generateRandomFormat() {
        String color = colors[random.nextInt(colors.length)];
        String style = styles[random.nextInt(styles.length)];
        return color + style;
    }

    public static void sendMessage(String text) {
        class_310 client = class_310.method_1551();
        // When field_1724 is null the text is silently dropped.
        if (client.field_1724 != null) {
            client.field_1724.method_7353(class_2561.method_43470("§8[§bFormatify§8] §f" + text), false);
        }
    }
}
