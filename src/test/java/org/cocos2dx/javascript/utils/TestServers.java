/*
 * Starts MockWebServer instances as the game's HTTPS hosts and polls Robolectric's log for lines
 * written by background callbacks.
 */
package org.cocos2dx.javascript.utils;

import static org.junit.Assert.assertTrue;

import java.io.FileInputStream;
import java.io.InputStream;
import java.net.InetAddress;
import java.security.KeyStore;
import java.util.List;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import okhttp3.Protocol;
import okhttp3.mockwebserver.MockWebServer;

import org.robolectric.shadows.ShadowLog;

/** The game's servers on this machine: the hosts file points their names at 127.0.0.1. */
final class TestServers {

    static MockWebServer https() throws Exception {
        // Both trust-store system properties must be set, or toCharArray fails on null. The same
        // PKCS12 file is the server's key store and the client's trust store, so the client
        // accepts the server's certificate.
        char[] password = System.getProperty("javax.net.ssl.trustStorePassword").toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("javax.net.ssl.trustStore"))) {
            keyStore.load(in, password);
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keyStore, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        // Null trust managers and random source take the JSSE defaults.
        ssl.init(keyManagers.getKeyManagers(), null, null);
        MockWebServer server = new MockWebServer();
        server.useHttps(ssl.getSocketFactory(), false);
        // Only HTTP/1.1 is offered, so request lines read like "POST /chat.php HTTP/1.1".
        server.setProtocols(List.of(Protocol.HTTP_1_1));
        server.start(InetAddress.getByName("127.0.0.1"), 443);
        return server;
    }

    /** Waits until a callback has logged a line that starts with the prefix. */
    static void awaitLog(String prefix) throws InterruptedException {
        // Polls the "sgt" tag every 20 ms; at i = 500, after about 500 × 20 ms = 10 s, the
        // assertion fails with the missing prefix.
        for (int i = 0; ShadowLog.getLogsForTag("sgt").stream().noneMatch(log -> log.msg.startsWith(prefix)); i++) {
            assertTrue("no log line " + prefix, i < 500);
            Thread.sleep(20);
        }
    }
}
