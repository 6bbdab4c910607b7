// Stand-in for Mojang's libraries, to build and run faxarythmod without the game.
package com.mojang.authlib;

import java.util.UUID;

public record GameProfile(UUID id, String name) {
}
