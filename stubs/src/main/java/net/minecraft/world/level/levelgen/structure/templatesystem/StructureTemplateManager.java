// Stand-in for Minecraft, not the real one.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import java.util.Optional;
import net.minecraft.resources.ResourceLocation;

public class StructureTemplateManager {
    /**
     * Only checks the file exists; the template stays empty.
     */
    public Optional<StructureTemplate> m_230407_(ResourceLocation id) { // get
        String file = "/data/" + id.namespace() + "/structures/" + id.path() + ".nbt";
        return StructureTemplateManager.class.getResource(file) == null ? Optional.empty() : Optional.of(new StructureTemplate());
    }
}
