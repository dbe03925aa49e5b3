/*
 * Stand-in for imix.internal.Application of the CFETS IMIX engine (not served): runs the
 * sessions of a Config on a QuickFIX/J socket acceptor or initiator, and reports to the
 * SessionListener: received application messages (on the receiving thread), connections
 * and session events (in order, on a thread of their own).
 */
package imix.internal;

import imix.ConfigError;
import imix.Message;
import imix.SessionID;
import imix.internal.cfg.Config;
import imix.internal.connection.Connection;
import imix.internal.connection.ConnectionEvent;
import imix.internal.connection.DoNotCommit;
import imix.internal.session.AbstractSession;
import imix.internal.session.SessionEvent;
import imix.internal.session.SessionEventType;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import quickfix.ApplicationAdapter;
import quickfix.Connector;
import quickfix.DefaultMessageFactory;
import quickfix.FieldNotFound;
import quickfix.InvalidMessage;
import quickfix.MemoryStoreFactory;
import quickfix.RejectLogon;
import quickfix.SLF4JLogFactory;
import quickfix.Session;
import quickfix.SessionStateListener;
import quickfix.SocketAcceptor;
import quickfix.SocketInitiator;

public class Application extends ApplicationAdapter {

	private final Config config;

	private final SessionListener listener;

	private final IMIXLog log;

	private final Map<quickfix.SessionID, QfjSession> sessions = new ConcurrentHashMap<quickfix.SessionID, QfjSession>();

	private final ExecutorService events = Executors.newSingleThreadExecutor(r -> {
		Thread t = new Thread(r, "imix-events");
		t.setDaemon(true);
		return t;
	});

	public Application(Config config, SessionListener listener, IMIXLogFactory logFactory) {
		this.config = config;
		this.listener = listener;
		this.log = logFactory.getLogger(Application.class.getName());
	}

	public void start() throws ConfigError {
		try {
			Connector connector = "acceptor".equals(config.getRole())
					? new SocketAcceptor(this, new MemoryStoreFactory(), config.getSettings(),
							new SLF4JLogFactory(config.getSettings()), new DefaultMessageFactory())
					: new SocketInitiator(this, new MemoryStoreFactory(), config.getSettings(),
							new SLF4JLogFactory(config.getSettings()), new DefaultMessageFactory());
			connector.start();
		} catch (quickfix.ConfigError e) {
			throw new ConfigError(e.getMessage(), e);
		}
	}

	@Override
	public void onCreate(quickfix.SessionID id) {
		final QfjSession session = new QfjSession(Session.lookupSession(id));
		sessions.put(id, session);
		session.session.addStateListener(new SessionStateListener() {
			@Override
			public void onConnect() {
				fire(() -> listener.onConnectionEvent(new ConnectionEvent(session)));
			}
		});
	}

	@Override
	public void onLogon(quickfix.SessionID id) {
		sessions.get(id).loggedOn.countDown();
		fire(SessionEventType.READY, id);
	}

	@Override
	public void onLogout(quickfix.SessionID id) {
		fire(SessionEventType.NOTREADY, id);
	}

	@Override
	public void fromAdmin(quickfix.Message message, quickfix.SessionID id) throws FieldNotFound, RejectLogon {
		String type = message.getHeader().getString(35);
		if ("A".equals(type)) {
			QfjSession session = sessions.get(id);
			session.accepted = new CountDownLatch(1);
			session.loggedOn = new CountDownLatch(1);
			fire(SessionEventType.LOGONRECEIVED, id);
			try {
				if (!session.accepted.await(10, TimeUnit.SECONDS)) {
					throw new RejectLogon("Logon not accepted");
				}
			} catch (InterruptedException e) {
				throw new RejectLogon("Logon not accepted");
			}
		} else if ("5".equals(type)) {
			fire(SessionEventType.LOGOUTRECEIVED, id);
		}
	}

	@Override
	public void fromApp(quickfix.Message message, quickfix.SessionID id) {
		try {
			listener.onMessageReceived(new Message(message.toString(), null, false), sessions.get(id));
		} catch (DoNotCommit e) {
			throw new quickfix.RuntimeError(e);
		} catch (InvalidMessage e) {
			log.error("cannot read " + message, e);
		}
	}

	private void fire(SessionEventType type, quickfix.SessionID id) {
		SessionEvent event = new SessionEvent(type, sessions.get(id));
		fire(() -> listener.onSessionEvent(event));
	}

	private void fire(Runnable call) {
		events.execute(() -> {
			try {
				call.run();
			} catch (RuntimeException e) {
				log.error("listener failed", e);
			}
		});
	}

	private static final class QfjSession extends AbstractSession implements Connection {

		private final Session session;

		private final SessionID id;

		private volatile CountDownLatch accepted = new CountDownLatch(1);

		/* open but while a logon is answered: QuickFIX/J stores and does not send what comes then */
		private volatile CountDownLatch loggedOn = new CountDownLatch(0);

		private QfjSession(Session session) {
			this.session = session;
			this.id = new SessionID(session.getSessionID());
		}

		@Override
		public SessionID getSessionID() {
			return id;
		}

		@Override
		public boolean send(Message message) {
			try {
				loggedOn.await(10, TimeUnit.SECONDS);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
			return session.send(message);
		}

		@Override
		public void accept() {
			accepted.countDown();
		}

		@Override
		public Connection getConnection() {
			return this;
		}

		@Override
		public String getRemoteAddress() {
			return session.getRemoteAddress();
		}
	}
}
