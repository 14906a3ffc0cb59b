package brarelia.geoloader.core;

import java.util.ListIterator;

import net.minecraft.launchwrapper.IClassTransformer;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.tree.AbstractInsnNode;
import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.InsnList;
import org.objectweb.asm.tree.MethodInsnNode;
import org.objectweb.asm.tree.MethodNode;

public class Trans implements IClassTransformer {
    @Override
    public byte[] transform(String name, String transformedName, byte[] basicClass) {
        if(transformedName.equals("software.bernie.geckolib3.resource.GeckoLibCache")) {
            ClassReader reader = new ClassReader(basicClass);
            ClassNode cnode = new ClassNode();
            reader.accept(cnode, 0);
            MethodNode rawMethod = null;

            for(MethodNode method : cnode.methods) {
                if(method.name.equals("onResourceManagerReload") || method.name.equals("func_110549_a")) {
                    rawMethod = method;
                    break;
                }
            }

            if(rawMethod == null) {
                throw new RuntimeException("What's the matter? Where is the method onResourceManagerReload in class software.bernie.geckolib3.resource.GeckoLibCache");
            }

            InsnList newInsns = new InsnList();

            ListIterator<AbstractInsnNode> it = rawMethod.instructions.iterator();

            while (it.hasNext()) {
                AbstractInsnNode insn = it.next();
                if(insn.getOpcode() == Opcodes.RETURN) {
                    newInsns.add(new MethodInsnNode(Opcodes.INVOKESTATIC, DescriptorUtils.ct("brarelia.geoloader.file.GeoResourceLoader"), "loadStatic", "()V", false));
                }

                newInsns.add(insn);
            }

            rawMethod.instructions = newInsns;

            ClassWriter writer = new ClassWriter(0);
            cnode.accept(writer);
            basicClass = writer.toByteArray();
            System.out.println("Class software.bernie.geckolib3.resource.GeckoLibCache has been transformed.");
        }

        return basicClass;
    }
}
