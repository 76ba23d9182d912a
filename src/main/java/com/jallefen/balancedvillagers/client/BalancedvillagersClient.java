/*
 * Client-only entrypoint whose sole work is one startup log line.
 */
package com.jallefen.balancedvillagers.client;

import com.jallefen.balancedvillagers.Balancedvillagers;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class BalancedvillagersClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        // Reuses the common LOGGER, so client messages appear under the same mod-id logger name.
        Balancedvillagers.LOGGER.info("Инициализация клиентской части BalancedVillagers");
    }
}
