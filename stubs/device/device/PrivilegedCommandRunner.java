/*
 * Stand-in for the device's privileged command runner: the device's own shell is not here, so it
 * keeps the commands that it was asked to run.
 */
package device;

import com.symbol.osx.proxyframework.IPrivilegedCommandRunner;
import java.util.ArrayList;
import java.util.List;

public class PrivilegedCommandRunner extends IPrivilegedCommandRunner.Stub {

    public final List<String> commands = new ArrayList<>();

    @Override public void execute(String command) { commands.add(command); }
}
