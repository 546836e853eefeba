/* Stand-in for Fabric Loader's side annotation; it only marks here, as one process holds both sides. */
package net.fabricmc.api;

public @interface Environment {
    EnvType value();
}
