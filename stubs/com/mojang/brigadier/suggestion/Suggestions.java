// Stand-in for Brigadier's Suggestions: the words suggested.
package com.mojang.brigadier.suggestion;

import java.util.List;

public record Suggestions(List<String> list) {
}
