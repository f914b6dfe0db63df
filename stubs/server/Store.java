// Stand-in for the app's server: its in-memory state (in-memory, for local runs and tests).
package server;

import java.text.SimpleDateFormat;
import java.util.*;

public class Store {
    public static class User {
        public int id; public String mobile, password, nickName, image = "", sex = "0", birth = "";
        public String personAuth = "1", companyAuth = "1", identifier, userSig, inviterId;
        public double goldBalance; public int fishCoin, fragment;
        public int feed; public long feedDay = -1;   // feed bags left today, and the day they were filled
        public List<Fish> pool = new ArrayList<>();
        public Map<String, String> auth = new HashMap<>();          // submitted auth details
        public Map<Integer, Long> stolenOn = new HashMap<>();       // friend id -> day of the last steal
    }
    public static class Fish {
        public int id, r, g, b, coinNum; public long fedAt, grownTo; // fedAt 0: never fed (hungry)
    }
    public static class Product {
        public int id, userId, stock, sales; public String name, avatar, simpleInfo = ""; public double price; public long created;
    }
    public static class Order {
        public String orderId, name, image, createTime; public int userId, productId, type, num; public double totalPrice;
    }
    public static class Transfer {
        public String orderId, statue = "1", channel, forwordCode, amountName, createTime; public int userId; public double gold, amount;
    }
    public static class Moment {
        public int id, userId; public String title, newType, message, province, city, district, street, createTime;
        public Set<Integer> likes = new LinkedHashSet<>(); public List<Reply> replies = new ArrayList<>();
    }
    public static class Reply { public int id, userId; public String message, createTime; }
    public static class AboutMe { public int id, ownerId, socialId, fromUserId; public String message, createTime; public boolean seen; }
    public static class Advice { public int id, userId; public String title, message, type, email, mobile, createTime; }
    public static class CoinSale { public int userId, num; public double price; public String createTime; }

    public static final long HOUR = 3600_000L, FED_MS = 8 * HOUR, SHELL_MS = HOUR;
    public static final int FISH_MAX_SHELLS = 20, DAILY_FEED = 5, START_FISH = 3, SHELLS_PER_COIN = 10;
    public static final double STEAL_SHARE = 0.3;

    public final Map<Integer, User> users = new LinkedHashMap<>();
    public final Map<String, Integer> tokens = new HashMap<>();
    public final Map<String, String> smsCodes = new HashMap<>();
    public final Map<Integer, Product> products = new LinkedHashMap<>();
    public final List<Order> orders = new ArrayList<>();
    public final List<Transfer> transfers = new ArrayList<>();
    public final Map<Integer, Moment> moments = new LinkedHashMap<>();
    public final List<AboutMe> aboutMe = new ArrayList<>();
    public final List<Advice> advice = new ArrayList<>();
    public final List<CoinSale> coinSales = new ArrayList<>();
    public final Map<String, byte[]> files = new HashMap<>();
    public long clockOffset;   // tests may move the clock forward
    public final Random random = new Random();
    private int seq = 1;

    public long now() { return System.currentTimeMillis() + clockOffset; }
    public int nextId() { return seq++; }
    public String time() { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(now())); }
    public String lastSmsCode(String mobile) { return smsCodes.get(mobile); }

    public User userByMobile(String mobile) {
        for (User u : users.values()) if (u.mobile.equals(mobile)) return u;
        return null;
    }

    /** Makes an account with an IM identity and a starting fish pool. */
    public User addUser(String mobile, String password) {
        User u = new User();
        u.id = nextId(); u.mobile = mobile; u.password = password;
        u.nickName = "渔友" + mobile.substring(Math.max(0, mobile.length() - 4));
        u.identifier = "u" + u.id; u.userSig = UUID.randomUUID().toString().replace("-", "");
        for (int i = 0; i < START_FISH; i++) {
            Fish f = new Fish();
            f.id = nextId(); f.r = random.nextInt(256); f.g = random.nextInt(256); f.b = random.nextInt(256);
            u.pool.add(f);
        }
        users.put(u.id, u);
        return u;
    }

    public String login(User u) {
        String t = UUID.randomUUID().toString().replace("-", "");
        tokens.put(t, u.id);
        return t;
    }

    public Product addProduct(User seller, String name, double price, int stock, String avatar) {
        Product p = new Product();
        p.id = nextId(); p.userId = seller.id; p.name = name; p.price = price; p.stock = stock; p.avatar = avatar; p.created = now();
        products.put(p.id, p);
        return p;
    }

    /** Shells grow while a fish is fed: one per SHELL_MS, up to FISH_MAX_SHELLS; a fish is hungry FED_MS after feeding. */
    public void grow(Fish f) {
        if (f.fedAt == 0) return;
        long end = Math.min(now(), f.fedAt + FED_MS), from = Math.max(f.grownTo, f.fedAt);
        long n = (end - from) / SHELL_MS;
        if (n > 0) { f.coinNum = (int) Math.min(FISH_MAX_SHELLS, f.coinNum + n); f.grownTo = from + n * SHELL_MS; }
    }
    public boolean hungry(Fish f) { return f.fedAt == 0 || now() >= f.fedAt + FED_MS; }
    public int shells(User u) { int s = 0; for (Fish f : u.pool) { grow(f); s += f.coinNum; } return s; }
    public long day() { return (now() + 8 * HOUR) / (24 * HOUR); }
    /** Feed bags are refilled to DAILY_FEED on the first use of each day. */
    public void refillFeed(User u) { if (u.feedDay != day()) { u.feedDay = day(); u.feed = DAILY_FEED; } }
}
