package com.pelsatro.golfpad.autoadvance.trained.net;

/**
 * Network for a stroke that has another stroke after it. Its own trained weights are not in the
 * tree, so it scores with the layers and signals of {@link NormalNetwork}.
 */
public class NextShotAwareNetwork extends NormalNetwork {
}
