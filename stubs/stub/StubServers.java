package stub;

import com.cytaza.jam.services.util.JAMUtil;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import org.apache.cxf.endpoint.Server;
import org.apache.cxf.jaxrs.JAXRSServerFactoryBean;

/**
 * Stand-in plumbing shared by the gateway and JAM stand-ins: publishes their in-memory services with
 * CXF, JAMUtil.PROVIDER as the JSON provider, and stops them.
 */
public abstract class StubServers {

    private final List<Server> servers = new ArrayList<>();

    /**
     * A base address on a loopback port that is free now.
     */
    public static String freeLoopbackBase() throws IOException {
        try (ServerSocket socket = new ServerSocket(0)) {
            return "http://127.0.0.1:" + socket.getLocalPort();
        }
    }

    protected void publish(String address, Object service) {
        JAXRSServerFactoryBean factory = new JAXRSServerFactoryBean();
        factory.setAddress(address);
        factory.setServiceBean(service);
        factory.setProvider(JAMUtil.PROVIDER);
        servers.add(factory.create());
    }

    public void stop() {
        for (Server server : servers) {
            server.destroy();
        }
    }
}
