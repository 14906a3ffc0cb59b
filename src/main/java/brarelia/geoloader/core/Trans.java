/*
 * Class transformer that rewrites three classes as they load and returns every other class's bytes
 * unchanged. GeckoLibCache's reload method is made to call GeoResourceLoader.loadStatic before
 * each return, so the mod's models and animations are put into GeckoLib's maps after its own
 * reload. Entity gains a FakeEntity field with accessors behind IEntityTransformed.
 * RenderManager's renderer lookup first asks GeoReplacer whether to substitute its renderer. Each
 * target is parsed into a ClassNode, edited, and written back as the returned bytes.
 */
package brarelia.geoloader.core;

import java.util.ListIterator;

import net.minecraft.launchwrapper.IClassTransformer;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.tree.AbstractInsnNode;
import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.FieldInsnNode;
import org.objectweb.asm.tree.FieldNode;
import org.objectweb.asm.tree.FrameNode;
import org.objectweb.asm.tree.InsnList;
import org.objectweb.asm.tree.InsnNode;
import org.objectweb.asm.tree.JumpInsnNode;
import org.objectweb.asm.tree.LabelNode;
import org.objectweb.asm.tree.MethodInsnNode;
import org.objectweb.asm.tree.MethodNode;
import org.objectweb.asm.tree.VarInsnNode;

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

            // If neither method name is found, class loading stops with an exception instead of
            // returning the unmodified class.
            if(rawMethod == null) {
                throw new RuntimeException("What's the matter? Where is the method onResourceManagerReload in class software.bernie.geckolib3.resource.GeckoLibCache");
            }

            InsnList newInsns = new InsnList();

            ListIterator<AbstractInsnNode> it = rawMethod.instructions.iterator();

            // Copies each instruction into a new list in order, placing the static call just
            // before every RETURN. A method with several return points gets one call per return. A
            // jump to a label in front of a RETURN still runs the call, because that label
            // precedes the inserted call.
            while (it.hasNext()) {
                AbstractInsnNode insn = it.next();
                if(insn.getOpcode() == Opcodes.RETURN) {
                    newInsns.add(new MethodInsnNode(Opcodes.INVOKESTATIC, DescriptorUtils.toInternalName("brarelia.geoloader.file.GeoResourceLoader"), "loadStatic", "()V", false));
                }

                newInsns.add(insn);
            }

            rawMethod.instructions = newInsns;

            // Flags 0 keep the original max stack and frames. That works because the inserted call
            // takes no arguments and returns nothing, so it needs no extra stack and changes no
            // frame.
            ClassWriter writer = new ClassWriter(0);
            cnode.accept(writer);
            basicClass = writer.toByteArray();
            System.out.println("Class software.bernie.geckolib3.resource.GeckoLibCache has been transformed.");
        } else if(transformedName.equals("net.minecraft.entity.Entity") || transformedName.equals("net.minecraft.client.renderer.entity.RenderManager")) {
            ClassReader reader = new ClassReader(basicClass);
            ClassNode cnode = new ClassNode();
            reader.accept(cnode, 0);

            if(transformedName.equals("net.minecraft.entity.Entity")) {
                transformEntity(cnode);
            } else {
                transformRenderManager(cnode);
            }

            // COMPUTE_MAXS is needed because the methods built below start with zero max stack and
            // locals. Without it, the new getter and setter would fail verification.
            ClassWriter writer = new ClassWriter(ClassWriter.COMPUTE_MAXS);
            cnode.accept(writer);
            basicClass = writer.toByteArray();
            System.out.println("Class " + transformedName + " has been transformed.");
        }

        return basicClass;
    }

    // Entity implements IEntityTransformed: a field for its FakeEntity, with the getter and the setter
    private static void transformEntity(ClassNode cnode) {
        String fakeEntity = "L" + DescriptorUtils.toInternalName("brarelia.geoloader.replacer.FakeEntity") + ";";
        cnode.interfaces.add(DescriptorUtils.toInternalName("brarelia.geoloader.replacer.IEntityTransformed"));
        // The field has no initializer, so it is null on every entity until the setter runs.
        cnode.fields.add(new FieldNode(Opcodes.ACC_PRIVATE, "fakeEntity_GeoLoader", fakeEntity, null, null));

        MethodNode getter = new MethodNode(Opcodes.ACC_PUBLIC, "getFakeEntity_GeoLoader", "()" + fakeEntity, null, null);
        getter.instructions.add(new VarInsnNode(Opcodes.ALOAD, 0));
        getter.instructions.add(new FieldInsnNode(Opcodes.GETFIELD, cnode.name, "fakeEntity_GeoLoader", fakeEntity));
        getter.instructions.add(new InsnNode(Opcodes.ARETURN));
        cnode.methods.add(getter);

        MethodNode setter = new MethodNode(Opcodes.ACC_PUBLIC, "setFakeEntity_GeoLoader", "(" + fakeEntity + ")V", null, null);
        // Local 0 is this and local 1 is the FakeEntity argument stored into the field.
        setter.instructions.add(new VarInsnNode(Opcodes.ALOAD, 0));
        setter.instructions.add(new VarInsnNode(Opcodes.ALOAD, 1));
        setter.instructions.add(new FieldInsnNode(Opcodes.PUTFIELD, cnode.name, "fakeEntity_GeoLoader", fakeEntity));
        setter.instructions.add(new InsnNode(Opcodes.RETURN));
        cnode.methods.add(setter);
    }

    // RenderManager's renderer look-up gives GeoReplacer's renderer to an entity that should be replaced
    private static void transformRenderManager(ClassNode cnode) {
        String replacer = DescriptorUtils.toInternalName("brarelia.geoloader.replacer.GeoReplacer");

        for(MethodNode method : cnode.methods) {
            // Every method with either name is patched, unlike the GeckoLibCache case, which stops
            // at the first match.
            if(method.name.equals("getEntityRenderObject") || method.name.equals("func_78713_a")) {
                LabelNode own = new LabelNode();
                InsnList hook = new InsnList();
                // Local 1 is the first parameter, passed to shouldReplace as an Entity. A false
                // result jumps past the early return into the original body.
                hook.add(new VarInsnNode(Opcodes.ALOAD, 1));
                hook.add(new MethodInsnNode(Opcodes.INVOKESTATIC, replacer, "shouldReplace", "(Lnet/minecraft/entity/Entity;)Z", false));
                hook.add(new JumpInsnNode(Opcodes.IFEQ, own));
                hook.add(new MethodInsnNode(Opcodes.INVOKESTATIC, replacer, "getRenderer", "()Lbrarelia/geoloader/replacer/renderer/BridgeRenderer;", false));
                hook.add(new InsnNode(Opcodes.ARETURN));
                hook.add(own);
                // The jump target needs a frame, and COMPUTE_MAXS does not build frames. F_SAME
                // fits because nothing before the label changes locals and the stack is empty
                // there.
                hook.add(new FrameNode(Opcodes.F_SAME, 0, null, 0, null));
                // Without an anchor, insert places the block at the very start, so it runs before
                // any original instruction.
                method.instructions.insert(hook);
            }
        }
    }
}
