/*
 * Supplies the plugin panel for each conversation type. Private chats get camera, photo and
 * common-phrase plugins. Group chats get those three plus the group-info and activity plugins.
 * Every other type gets an empty list. Each call builds a new list with new plugin instances.
 */
package app.ui.chat.plugin;

import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

public class PluginExtensionModule extends DefaultExtensionModule {

    @Override
    public List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType) {
        List<IPluginModule> moduleList = new ArrayList<>();
        if (Conversation.ConversationType.PRIVATE == conversationType) {
            moduleList.add(new CameraPlugin());
            moduleList.add(new PhotoPlugin());
            moduleList.add(new CommonPhrasePlugin());
        } else if (Conversation.ConversationType.GROUP == conversationType) {
            moduleList.add(new CameraPlugin());
            moduleList.add(new PhotoPlugin());
            moduleList.add(new CommonPhrasePlugin());
            moduleList.add(new GroupChatPlugin());
            moduleList.add(new ActivityPlugin());
        }
        return moduleList;
    }

}
