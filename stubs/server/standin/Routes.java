// Stand-in for the school's server (not the real one): one module's paths, registered on the server.
package standin;

public interface Routes {
    void register(StandInServer s);
}
