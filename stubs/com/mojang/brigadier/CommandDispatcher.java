// Part of the stand-in for Brigadier used only to build and run the mod here; not the real library.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.ArgumentCommandNode;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;
import java.util.LinkedHashMap;
import java.util.Map;

public class CommandDispatcher<S> {
    private final CommandNode<S> root = new LiteralCommandNode<>("", null, null);

    /** Adds the command under the root; a literal registered again is merged into the existing node. */
    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
        return (LiteralCommandNode<S>) root.addChild(command.build());
    }

    /** Runs a space-separated input (no leading slash) against the tree. */
    public int execute(String input, S source) throws CommandSyntaxException {
        CommandNode<S> node = root;
        Map<String, Object> arguments = new LinkedHashMap<>();
        int cursor = 0;
        // This stub splits the input on single spaces, so a doubled or trailing space makes an
        // empty token and gives the unknown-command error. Real Brigadier does not split the
        // input; it reads it with a StringReader.
        for (String token : input.split(" ", -1)) {
            CommandNode<S> next = token.isEmpty() ? null : step(node, token, source, arguments);
            if (next == null) {
                throw unknown(input, cursor);
            }
            node = next;
            cursor += token.length() + 1;
        }
        if (node.getCommand() == null) {
            throw unknown(input, input.length());
        }
        return node.getCommand().run(new CommandContext<>(source, arguments));
    }

    private CommandNode<S> step(CommandNode<S> node, String token, S source, Map<String, Object> arguments)
            throws CommandSyntaxException {
        for (CommandNode<S> child : node.getChildren()) {
            if (child instanceof LiteralCommandNode && child.getName().equals(token) && child.canUse(source)) {
                return child;
            }
        }
        CommandSyntaxException error = null;
        int tried = 0;
        for (CommandNode<S> child : node.getChildren()) {
            if (!(child instanceof ArgumentCommandNode<S, ?> argument) || !child.canUse(source)) {
                continue;
            }
            tried++;
            StringReader reader = new StringReader(token);
            try {
                Object value = argument.getType().parse(reader);
                if (reader.canRead()) {
                    throw new CommandSyntaxException(
                            "Expected whitespace to end one argument, but found trailing data");
                }
                arguments.put(argument.getName(), value);
                return argument;
            } catch (CommandSyntaxException e) {
                error = e;
            }
        }
        if (tried == 1) {
            throw error;
        }
        return null;
    }

    private static CommandSyntaxException unknown(String input, int cursor) {
        return new CommandSyntaxException("Unknown or incomplete command, see below for error at position "
                + cursor + ": " + input.substring(0, cursor) + "<--[HERE]");
    }
}
