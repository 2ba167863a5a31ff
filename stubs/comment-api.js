// Stand-in for the blog's comment API, which can't be had here. Start: node stubs/comment-api.js [port]
const comments = [];
require('http').createServer((req, res) => {
  const send = (code, body) => res.writeHead(code, {'Content-Type': 'application/json'}).end(JSON.stringify(body));
  const url = new URL(req.url, 'http://localhost');
  if (url.pathname !== '/comments') return send(404, {});
  if (req.method === 'GET') {
    const page = Number(url.searchParams.get('page') || 1);
    const list = comments.filter(c => c.post === Number(url.searchParams.get('post'))).reverse();
    if (!(page >= 1) || (page > 1 && (page - 1) * 10 >= list.length)) return send(400, {});
    return send(200, list.slice((page - 1) * 10, page * 10));
  }
  let body = '';
  req.on('data', chunk => body += chunk).on('end', () => {
    const form = new URLSearchParams(body);
    if (['post', 'author_name', 'author_email', 'content'].some(field => !form.get(field))) return send(400, {});
    const comment = {id: comments.length + 1, post: Number(form.get('post')), author_name: form.get('author_name'),
      date: new Date().toISOString().slice(0, 19), content: form.get('content')};
    comments.push(comment);
    send(201, comment);
  });
}).listen(Number(process.argv[2]) || 8080, '127.0.0.1');
