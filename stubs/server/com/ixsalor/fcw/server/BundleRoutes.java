// Part of the backend stand-in (see StubServer): the H5 bundle (issue 14): the pages it hosts, built at start from the
// app's own src/main/assets/www, served as a zip made in memory; MainRoutes' version check offers it when newer.
package com.ixsalor.fcw.server;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class BundleRoutes {

	/** Where the app downloads the bundle from. */
	static final String URL = "http://api.carwash.example:" + StubServer.PORT + "/v6/page/bundle";

	private static final String VERSION_FILE = "version";

	private static final long ENTRY_TIME = 1_420_070_400_000L;

	private static BundleRoutes current;

	/** The hosted pages by path in the bundle ("version" holds its version). */
	private final Map<String, byte[]> pages = new TreeMap<>();

	private BundleRoutes() {
	}

	static void register(StubServer server) throws IOException {
		current = new BundleRoutes();
		Path root = Paths.get("src/main/assets/www");
		if (Files.isDirectory(root)) {
			try (Stream<Path> files = Files.walk(root)) {
				for (Path file : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
					current.pages.put(root.relativize(file).toString().replace('\\', '/'), Files.readAllBytes(file));
				}
			}
		}
		server.routes.put("page/bundle", (form, request) -> current.zip());
	}

	/** The bundle of the running server. */
	public static BundleRoutes current() {
		return current;
	}

	/** The hosted bundle's version, "" when none is hosted. */
	public String version() {
		byte[] version = pages.get(VERSION_FILE);
		return version == null ? "" : new String(version, StandardCharsets.UTF_8).trim();
	}

	/** Hosts a changed page as the next version (its last number + 1); returns that version. */
	public synchronized String publish(String page, String content) {
		String[] parts = version().split("\\.");
		parts[parts.length - 1] = String.valueOf(Integer.parseInt(parts[parts.length - 1]) + 1);
		String next = String.join(".", parts);
		pages.put(page, content.getBytes(StandardCharsets.UTF_8));
		pages.put(VERSION_FILE, (next + "\n").getBytes(StandardCharsets.UTF_8));
		return next;
	}

	/** The hex MD5 of the zip served now. */
	public String md5() throws IOException, NoSuchAlgorithmException {
		return md5(zip());
	}

	/** The hex MD5 of the bytes. */
	static String md5(byte[] data) throws NoSuchAlgorithmException {
		StringBuilder hex = new StringBuilder();
		for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
			hex.append(String.format("%02x", b));
		}
		return hex.toString();
	}

	/** The pages zipped, the same bytes for the same pages (fixed entry times). */
	synchronized byte[] zip() throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
			for (Map.Entry<String, byte[]> page : pages.entrySet()) {
				ZipEntry entry = new ZipEntry(page.getKey());
				entry.setTime(ENTRY_TIME);
				zip.putNextEntry(entry);
				zip.write(page.getValue());
				zip.closeEntry();
			}
		}
		return bytes.toByteArray();
	}
}
